// Remplaçant de l'API Bukkit : le nom et la description d'un objet
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
	private String displayName = null;
	private List<String> lore = null;

	public String getDisplayName() { return displayName; }
	public void setDisplayName(String name) { displayName = name; }
	public List<String> getLore() { return lore; }
	public void setLore(List<String> lore) { this.lore = lore; }
}
