// Remplaçant de l'API Bukkit : une entité, ici ce que chevauche un joueur assis
package org.bukkit.entity;

public class Entity {
}
