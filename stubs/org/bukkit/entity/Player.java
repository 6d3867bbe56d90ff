// Remplaçant de l'API Bukkit : un joueur ; ce qu'il reçoit est affiché sur la console
package org.bukkit.entity;

import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends Entity implements CommandSender {
	private final String name;
	private final Location location;
	private final int foodLevel;
	private final List<String> permissions;
	private final Inventory inventory = new Inventory(36, "Inventaire");
	private Inventory openInventory = null;
	// Le siège du joueur assis
	public Entity vehicle = null;

	public Player(String name, Location location, int foodLevel, String... permissions) {
		this.name = name;
		this.location = location;
		this.foodLevel = foodLevel;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() { return name; }
	public World getWorld() { return location.getWorld(); }
	public Location getLocation() { return location; }
	public Entity getVehicle() { return vehicle; }
	public int getFoodLevel() { return foodLevel; }
	public Inventory getInventory() { return inventory; }
	/**
	 * Null before openInventory, while Bukkit gives an InventoryView, the player's own when
	 * nothing is open.
	 */
	public Inventory getOpenInventory() { return openInventory; }
	/**
	 * Only listed names count, while Bukkit also weighs op status and defaults.
	 */
	public boolean hasPermission(String name) { return permissions.contains(name); }
	public void sendMessage(String message) { System.out.println(name + ": " + message); }

	public void openInventory(Inventory inv) {
		openInventory = inv;
		System.out.println(name + " ouvre " + inv.getName());
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				System.out.println("  " + i + " : " + inv.getItem(i));
			}
		}
	}
}
