package me.clip.placeholderapi.expansion;

import me.clip.placeholderapi.PlaceholderAPIPlugin;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI's PlaceholderExpansion: answers %identifier_params% for a player.
 */
public abstract class PlaceholderExpansion {
    public abstract String getIdentifier();

    public abstract String getAuthor();

    public abstract String getVersion();

    /** The value for the params, or null when this expansion doesn't know them. */
    public abstract String onPlaceholderRequest(Player player, String params);

    /** Registers with the PlaceholderAPI plug-in; false when it isn't there. */
    public boolean register() {
        if (!(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") instanceof PlaceholderAPIPlugin papi)) {
            return false;
        }
        papi.expansions.put(getIdentifier().toLowerCase(), this);
        return true;
    }
}
