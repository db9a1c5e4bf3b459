// Stand-in for org.bukkit.OfflinePlayer (Bukkit 1.12.2 API).
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    Player getPlayer();
}
