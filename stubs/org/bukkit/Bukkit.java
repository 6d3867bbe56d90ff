// Remplaçant de l'API Bukkit : accès statique au serveur
package org.bukkit;

import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;
	private static final CommandSender console = new CommandSender() {
		public void sendMessage(String message) { System.out.println("console: " + message); }
		public boolean hasPermission(String name) { return true; }
	};

	public static void setServer(Server server) { Bukkit.server = server; }
	/**
	 * The owner is ignored here, whereas Bukkit keeps it as the inventory holder.
	 */
	public static Inventory createInventory(Object owner, int size, String title) { return new Inventory(size, title); }
	public static World getWorld(String name) { return server.getWorld(name); }
	public static CommandSender getConsoleSender() { return console; }
	public static Logger getLogger() { return Logger.getLogger("Minecraft"); }
}
