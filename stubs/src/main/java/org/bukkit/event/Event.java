// Stand-in for org.bukkit.event.Event (Bukkit 1.12.2 API): what PluginManager.callEvent hands to the listeners.
package org.bukkit.event;

public abstract class Event {
}
