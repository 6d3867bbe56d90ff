// Remplaçant de l'API Bukkit : l'ordre d'appel des écouteurs
package org.bukkit.event;

/**
 * Bukkit also has LOWEST, LOW, HIGH and MONITOR.
 */
public enum EventPriority {
	NORMAL, HIGHEST
}
