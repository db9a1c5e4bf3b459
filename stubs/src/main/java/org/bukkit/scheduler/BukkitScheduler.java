// Stand-in for org.bukkit.scheduler.BukkitScheduler (Bukkit 1.12.2 API): only what ArmorBreak calls. Delays are in ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    @Deprecated
    int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay);
}
