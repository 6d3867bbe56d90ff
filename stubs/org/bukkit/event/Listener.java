// Remplaçant de l'API Bukkit : un écouteur d'événements
package org.bukkit.event;

public interface Listener {
}
