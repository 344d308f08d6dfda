package org.bukkit.plugin;

/**
 * Stand-in for the Bukkit API's RegisteredServiceProvider.
 */
public record RegisteredServiceProvider<T>(T provider) {
    public T getProvider() {
        return provider;
    }
}
