// Remplaçant de l'API Bukkit : un événement, que les écouteurs peuvent annuler
package org.bukkit.event;

/**
 * Bukkit puts cancelling in Cancellable, not every event.
 */
public class Event {
	private boolean cancelled = false;

	public boolean isCancelled() { return cancelled; }
	public void setCancelled(boolean cancel) { cancelled = cancel; }
}
