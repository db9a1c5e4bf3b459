// Stand-in for the world of a Spigot 1.12.2 server (its CraftWorld, CraftFirework and CraftMetaFirework): sounds played
// and fireworks launched in it are printed with their place, power and effects.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.stream.Collectors;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

class StandInWorld implements World {
    private final StandInServer server;
    private final String name;

    StandInWorld(StandInServer server, String name) {
        this.server = server;
        this.name = name;
    }

    private static String where(Location location) {
        return String.format(Locale.ROOT, "%s %.1f, %.1f, %.1f", location.getWorld().getName(), location.getX(), location.getY(), location.getZ());
    }

    private static String hex(List<Color> colors) {
        return colors.stream().map(color -> String.format("#%06X", color.asRGB())).collect(Collectors.joining(", "));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.print("[sound] " + sound + " at " + where(location) + " volume " + volume + " pitch " + pitch);
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        // Only fireworks can be spawned here, whereas Spigot's world spawns any spawnable entity
        // class.
        if (clazz != Firework.class) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        }
        // The rocket never flies or explodes; it only prints a line each time its meta is set.
        return clazz.cast(new Rocket(location));
    }

    private class Rocket implements Firework {
        private final Location location;
        private final UUID id = UUID.randomUUID();
        private Meta meta = new Meta(0, new ArrayList<>());

        Rocket(Location location) {
            this.location = location;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public World getWorld() {
            return StandInWorld.this;
        }

        @Override
        public UUID getUniqueId() {
            return id;
        }

        @Override
        public FireworkMeta getFireworkMeta() {
            return new Meta(meta.power, meta.effects);
        }

        @Override
        public void setFireworkMeta(FireworkMeta data) {
            meta = new Meta(data.getPower(), data.getEffects());
            server.print("[firework] at " + where(location) + " power " + meta.power + meta.effects.stream()
                    .map(effect -> " " + effect.getType() + " colours " + hex(effect.getColors()) + " fade " + hex(effect.getFadeColors()))
                    .collect(Collectors.joining()));
        }
    }

    private static class Meta implements FireworkMeta {
        private int power;
        private final List<FireworkEffect> effects;

        Meta(int power, List<FireworkEffect> effects) {
            this.power = power;
            this.effects = new ArrayList<>(effects);
        }

        @Override
        public void addEffect(FireworkEffect effect) {
            effects.add(effect);
        }

        @Override
        public List<FireworkEffect> getEffects() {
            // The live list is returned, so a caller can change this meta's effects, whereas
            // Spigot returns an unmodifiable copy.
            return effects;
        }

        @Override
        public void clearEffects() {
            effects.clear();
        }

        @Override
        public int getPower() {
            return power;
        }

        @Override
        public void setPower(int power) {
            if (power < 0 || power > 128) {
                throw new IllegalArgumentException("Power must be 0-128: " + power);
            }
            this.power = power;
        }
    }
}
