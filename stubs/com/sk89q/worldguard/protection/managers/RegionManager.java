// Remplaçant de WorldGuard : les régions d'un monde
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;

import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class RegionManager {
	private final List<ProtectedRegion> regions = new ArrayList<ProtectedRegion>();

	public void addRegion(ProtectedRegion region) { regions.add(region); }

	public ApplicableRegionSet getApplicableRegions(Location l) {
		// Regions come back in the order they were added, with none of the priority ordering that
		// WorldGuard gives the applicable set.
		Set<ProtectedRegion> set = new LinkedHashSet<ProtectedRegion>();
		for (ProtectedRegion region : regions) {
			if (region.contains(l)) {
				set.add(region);
			}
		}
		return new ApplicableRegionSet(set);
	}
}
