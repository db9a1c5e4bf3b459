// Stand-in for org.bukkit.event.EventPriority (Bukkit 1.12.2 API): the order in which handlers are called, lowest first.
package org.bukkit.event;

public enum EventPriority {
    LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}
