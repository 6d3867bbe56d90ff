// Remplaçant de l'API Bukkit : un bloc du monde, son type et sa donnée
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Block is an interface in Bukkit; this class keeps type and data with no physics.
 */
public class Block {
	private final World world;
	private final int x, y, z;
	private int typeId = 0;
	private byte data = 0;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() { return Material.getMaterial(typeId); }
	public int getTypeId() { return typeId; }
	public void setType(Material type) { setTypeId(type.getId()); }
	public void setTypeId(int id) { typeId = id; data = 0; }
	public byte getData() { return data; }
	public void setData(byte data) { this.data = data; }
	public int getX() { return x; }
	public int getY() { return y; }
	public int getZ() { return z; }
	public World getWorld() { return world; }
	public Location getLocation() { return new Location(world, x, y, z); }
}
