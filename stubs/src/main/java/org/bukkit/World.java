// Stand-in for org.bukkit.World (Bukkit 1.12.2 API): only what ArmorBreak calls.
package org.bukkit;

import org.bukkit.entity.Entity;

public interface World {
    String getName();

    void playSound(Location location, Sound sound, float volume, float pitch);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;
}
