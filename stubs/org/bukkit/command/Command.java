// Remplaçant de l'API Bukkit : une commande déclarée dans plugin.yml
package org.bukkit.command;

public class Command {
}
