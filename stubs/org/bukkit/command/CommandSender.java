// Remplaçant de l'API Bukkit : qui tape une commande
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
	boolean hasPermission(String name);
}
