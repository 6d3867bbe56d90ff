// Remplaçant de l'API Bukkit (1.8) : les types de bloc et d'objet, avec leur id numérique
package org.bukkit;

public enum Material {
	AIR(0), STONE_PLATE(70), WOOD_PLATE(72), CAKE_BLOCK(92), GOLD_PLATE(147), IRON_PLATE(148), BREAD(297), CAKE(354), COOKED_BEEF(364);

	private final int id;

	Material(int id) { this.id = id; }

	public int getId() { return id; }

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
