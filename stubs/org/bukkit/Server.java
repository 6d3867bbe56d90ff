// Remplaçant du serveur Minecraft (Bukkit) : ses mondes et ses gestionnaires
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;

/**
 * In Bukkit, Server is an interface; here it is a class holding fixed worlds.
 */
public class Server {
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();

	public Server(World... list) {
		for (World w : list) {
			worlds.put(w.getName(), w);
		}
	}

	public World getWorld(String name) { return worlds.get(name); }
	public PluginManager getPluginManager() { return pluginManager; }
	public ServicesManager getServicesManager() { return servicesManager; }
}
