package net.milkbowl.vault.permission;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Stand-in for Vault's permission provider: the primary group each player joined with.
 */
public class Permission {
    private final Map<String, String> primaryGroups = new HashMap<>();

    public void setPrimaryGroup(String playerName, String group) {
        primaryGroups.put(playerName, group);
    }

    public String getPrimaryGroup(Player player) {
        return primaryGroups.get(player.getName());
    }
}
