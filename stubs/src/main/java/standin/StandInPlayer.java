// Stand-in for an online player of a Spigot 1.12.2 server (its CraftPlayer): described by the player file (name,
// permissions, world and place, health, food, level, experience, game mode); what he receives is printed.
package standin;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public class StandInPlayer implements Player {
    private final StandInServer server;
    private final World world;
    private final Map<String, Object> file;
    private final Spigot spigot = new Spigot() {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            server.print("[" + position.name().toLowerCase() + "] " + BaseComponent.toLegacyText(components));
        }
    };

    StandInPlayer(StandInServer server, World world, Map<String, Object> file) {
        this.server = server;
        this.world = world;
        this.file = file;
    }

    private double number(String key) {
        Object value = file.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    @Override
    public String getName() {
        return String.valueOf(file.get("name"));
    }

    @Override
    public void sendMessage(String message) {
        server.print("[chat] " + message);
    }

    @Override
    public boolean hasPermission(String name) {
        // Only the names listed under permissions count here, whereas Bukkit also grants to
        // operators and applies permission defaults.
        return ((List<?>) file.getOrDefault("permissions", Collections.emptyList())).contains(name);
    }

    @Override
    public Location getLocation() {
        return new Location(world, number("x"), number("y"), number("z"), (float) number("yaw"), (float) number("pitch"));
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public InetSocketAddress getAddress() {
        // This is a fixed loopback address and port, whereas Spigot gives the address of the
        // player's own connection.
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000);
    }

    @Override
    public String getPlayerListName() {
        return getName();
    }

    @Override
    public int getTotalExperience() {
        return (int) number("experience");
    }

    @Override
    public int getLevel() {
        return (int) number("level");
    }

    @Override
    public int getExpToLevel() {
        int level = getLevel();
        return level >= 30 ? 112 + (level - 30) * 9 : level >= 15 ? 37 + (level - 15) * 5 : 7 + level * 2;
    }

    @Override
    public int getFoodLevel() {
        return (int) number("food");
    }

    @Override
    public double getHealth() {
        return number("health");
    }

    @Override
    public double getHealthScale() {
        // This is fixed at 20, whereas Spigot returns the scale set by setHealthScale, which
        // starts at 20.
        return 20;
    }

    @Override
    public GameMode getGameMode() {
        return GameMode.valueOf(String.valueOf(file.getOrDefault("gamemode", "SURVIVAL")));
    }

    @Override
    public ItemStack getItemInHand() {
        // This is always air, whereas Spigot returns the item the player actually holds.
        return new ItemStack(Material.AIR);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        server.print("[title] " + title + " [subtitle] " + subtitle + " [fade in, stay, fade out] " + fadeIn + ", " + stay + ", " + fadeOut);
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }
}
