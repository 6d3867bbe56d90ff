// Remplaçant de WorldGuard : une région en forme de boîte, ses drapeaux et ses propriétaires
package com.sk89q.worldguard.protection.regions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.flags.Flag;

public class ProtectedRegion {
	private final String id;
	private final Location min, max;
	private final Map<Flag<?>, Object> flags = new HashMap<Flag<?>, Object>();
	private final Set<String> owners = new HashSet<String>();

	public ProtectedRegion(String id, Location min, Location max) {
		this.id = id;
		this.min = min;
		this.max = max;
	}

	public String getId() { return id; }
	public Set<String> getOwners() { return owners; }
	public <V> void setFlag(Flag<V> flag, V value) { flags.put(flag, value); }

	@SuppressWarnings("unchecked")
	public <V> V getFlag(Flag<V> flag) { return (V) flags.get(flag); }

	/**
	 * Compares raw doubles, so x 10.5 falls outside here, though WorldGuard's cuboid includes all
	 * of block 10.
	 */
	public boolean contains(Location l) {
		return l.getX() >= min.getX() && l.getX() <= max.getX() && l.getY() >= min.getY() && l.getY() <= max.getY()
				&& l.getZ() >= min.getZ() && l.getZ() <= max.getZ();
	}
}
