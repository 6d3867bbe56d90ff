// Remplaçant de l'API Bukkit : les plugins actifs et leurs écouteurs
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<String, Plugin> plugins = new HashMap<String, Plugin>();
	// Plugin, écouteur et méthode @EventHandler, rangés par priorité
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public Plugin getPlugin(String name) { return plugins.get(name); }

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method m : listener.getClass().getMethods()) {
			if (m.isAnnotationPresent(EventHandler.class)) {
				handlers.add(new Object[] { plugin, listener, m });
			}
		}
		handlers.sort(Comparator.comparing(h -> ((Method) h[2]).getAnnotation(EventHandler.class).priority()));
	}

	public void callEvent(Event event) {
		for (Object[] h : handlers) {
			Method m = (Method) h[2];
			EventHandler info = m.getAnnotation(EventHandler.class);
			if (m.getParameterTypes()[0].isInstance(event) && !(info.ignoreCancelled() && event.isCancelled())) {
				try {
					m.invoke(h[1], event);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void enablePlugin(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
		plugin.onEnable();
	}

	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		handlers.removeIf(h -> h[0] == plugin);
	}
}
