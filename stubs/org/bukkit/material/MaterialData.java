// Remplaçant de l'API Bukkit (1.8) : la donnée d'un objet
package org.bukkit.material;

public class MaterialData {
	private byte data = 0;

	public void setData(byte data) { this.data = data; }
}
