// Remplaçant de Vault : l'économie, avec le solde de chaque joueur en mémoire
package net.milkbowl.vault.economy;

import java.util.HashMap;
import java.util.Map;

/**
 * In Vault, Economy is an interface; here one in-memory map holds every balance.
 */
public class Economy {
	private final Map<String, Double> balances = new HashMap<String, Double>();

	public double getBalance(String player) { return balances.containsKey(player) ? balances.get(player) : 0; }

	public EconomyResponse withdrawPlayer(String player, double amount) {
		if (getBalance(player) < amount) {
			return new EconomyResponse(false);
		}
		balances.put(player, getBalance(player) - amount);
		return new EconomyResponse(true);
	}

	public EconomyResponse depositPlayer(String player, double amount) {
		balances.put(player, getBalance(player) + amount);
		return new EconomyResponse(true);
	}
}
