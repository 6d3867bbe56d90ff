// Remplaçant de l'API Bukkit : un plugin du serveur
package org.bukkit.plugin;

public interface Plugin {
	String getName();
	void onEnable();
	void onDisable();
}
