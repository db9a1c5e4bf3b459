// Stand-in for org.bukkit.plugin.Plugin (Bukkit 1.12.2 API): only what the stand-in server calls.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    void onEnable();

    void onDisable();
}
