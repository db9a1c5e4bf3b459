// Stand-in for org.bukkit.plugin.ServicePriority (Bukkit 1.12.2 API).
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest, Low, Normal, High, Highest
}
