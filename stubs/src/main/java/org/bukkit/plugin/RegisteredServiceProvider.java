// Stand-in for org.bukkit.plugin.RegisteredServiceProvider (Bukkit 1.12.2 API): one registration of a service;
// only its provider is asked for.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
    private final T provider;

    /**
     * Keeps only the provider, where Bukkit's keeps all four arguments.
     */
    public RegisteredServiceProvider(Class<T> service, T provider, ServicePriority priority, Plugin plugin) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
