// Remplaçant de l'API Bukkit (1.8) : une pile d'objets, par id numérique
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack {
	private final int typeId;
	private final MaterialData data = new MaterialData();
	private int amount = 1;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(int typeId) { this.typeId = typeId; }

	public MaterialData getData() { return data; }
	public void setAmount(int amount) { this.amount = amount; }
	public int getAmount() { return amount; }
	/**
	 * Returns the stored meta itself, while Bukkit returns a copy, so edits there need
	 * setItemMeta.
	 */
	public ItemMeta getItemMeta() { return meta; }
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }
	public int getTypeId() { return typeId; }
	public Material getType() { return Material.getMaterial(typeId); }

	@Override
	public String toString() { return meta.getDisplayName() + ", " + getType() + " x " + amount + ", " + meta.getLore(); }
}
