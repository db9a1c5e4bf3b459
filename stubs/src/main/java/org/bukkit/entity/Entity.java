// Stand-in for org.bukkit.entity.Entity (Bukkit 1.12.2 API): only what ArmorBreak calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;

public interface Entity {
    Location getLocation();

    World getWorld();

    UUID getUniqueId();
}
