/*
 * Plain data holder pairing a menu name with a list of inner item entries, each holding an amount
 * and an item stack.
 */
package welbeDex;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class menu {
	public String name 						= "";
	public List<item> contents 				= new ArrayList<item>();
	
	
	/**
	 * Inner non-static class, so each item instance needs an enclosing menu instance to be
	 * created.
	 */
	public class item {	
		public int amount = 0;
		public ItemStack objet = null;
		
		public item() {	
		}
	}
	
	
}
