// Stand-in for org.bukkit.GameMode (Bukkit 1.12.2 API).
package org.bukkit;

public enum GameMode {
    CREATIVE, SURVIVAL, ADVENTURE, SPECTATOR
}
