package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Vault's economy provider: balances kept in memory, by player name in any case.
 */
public class Economy {
    private final Map<String, Double> balances = new HashMap<>();

    public void depositPlayer(String playerName, double amount) {
        balances.merge(playerName.toLowerCase(), amount, Double::sum);
    }

    public double getBalance(String playerName) {
        return balances.getOrDefault(playerName.toLowerCase(), 0.0);
    }
}
