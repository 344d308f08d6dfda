package me.clip.placeholderapi;

import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for the PlaceholderAPI plug-in: keeps the registered expansions by identifier.
 */
public class PlaceholderAPIPlugin implements Plugin {
    public final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    @Override
    public boolean isEnabled() {
        return true;
    }
}
