// Remplaçant de WorldGuard : les drapeaux, dont enable-restaurant que welbeDex lit
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {
	public static final Flag<Boolean> ENABLE_RESTAURANT = new Flag<Boolean>("enable-restaurant");
}
