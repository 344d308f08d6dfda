package me.clip.placeholderapi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Stand-in for PlaceholderAPI's entry point: sets %identifier_params% placeholders in a text.
 */
public final class PlaceholderAPI {
    private static final Pattern PLACEHOLDER = Pattern.compile("%([^%_\\s]+)_([^%\\s]+)%");

    private PlaceholderAPI() {
    }

    /** Replaces each placeholder that a registered expansion answers; the others stay as they are. */
    public static String setPlaceholders(Player player, String text) {
        if (!(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") instanceof PlaceholderAPIPlugin papi)) {
            return text;
        }
        return PLACEHOLDER.matcher(text).replaceAll(placeholder -> {
            PlaceholderExpansion expansion = papi.expansions.get(placeholder.group(1).toLowerCase());
            String value = expansion == null ? null : expansion.onPlaceholderRequest(player, placeholder.group(2));
            return Matcher.quoteReplacement(value == null ? placeholder.group() : value);
        });
    }
}
