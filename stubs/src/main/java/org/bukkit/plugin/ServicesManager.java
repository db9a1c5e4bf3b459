// Stand-in for org.bukkit.plugin.ServicesManager (Bukkit 1.12.2 API): where Vault's providers are registered and found.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority);

    <T> RegisteredServiceProvider<T> getRegistration(Class<T> service);
}
