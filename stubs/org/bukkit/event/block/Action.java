// Remplaçant de l'API Bukkit : le clic d'un joueur
package org.bukkit.event.block;

public enum Action {
	RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
}
