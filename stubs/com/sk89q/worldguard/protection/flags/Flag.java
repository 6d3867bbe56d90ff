// Remplaçant de WorldGuard : un drapeau de région et le type de sa valeur
package com.sk89q.worldguard.protection.flags;

public class Flag<T> {
	private final String name;

	public Flag(String name) { this.name = name; }
}
