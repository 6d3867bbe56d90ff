/*
 * Runs restaurants inside WorldGuard regions whose ENABLE_RESTAURANT flag is true, with the config
 * list under each region id as the menu: an optional "description=" entry first, a "player=" entry
 * next, then item lines "type;data;amount;price;name". A seated player right-clicking a pressure
 * plate opens the menu as a chest inventory, and the plate is recorded in h_table as that player's
 * table. Clicking a menu entry charges the player through Vault and pays the seller named in the
 * lore, then either hands over the item or turns the recorded table block into a cake. Eating that
 * cake at data value 6, or breaking it, restores the saved block type. Owner-only commands edit
 * the config lists.
 */
package welbeDex;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.logging.Level;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class resto extends JavaPlugin implements Listener {
	

	/**
	 * Stays null when WorldGuard is not loaded; every region lookup below goes through it.
	 */
	private WorldGuardPlugin worldGuard										= null;
	private List<menu> menus												= new ArrayList<menu>();
	/**
	 * Set by setupEconomy and stays null if Vault or an economy provider is missing; all
	 * withdrawals and deposits go through it.
	 */
	private Economy econ													= null;
	// Joueur -> "typeId;x;y;z;monde" de la table occupée
	private HashMap<String,String> h_table									= new HashMap<String,String>();
	private Timer _replace_Timer 											= new Timer();
	private List<Block> replacementList 									= new ArrayList<Block>();	
	
	// État du serveur
	@Override
	public void onEnable() {
		// Resolved before listeners are registered, so the handlers can query regions as soon as
		// events arrive.
		this.worldGuard = getWorldGuard();

		// Registers this class's @EventHandler methods; the reload command re-runs this by cycling
		// the plugin.
		getServer().getPluginManager().registerEvents(this, this);
		
		loadConfig();
		setupEconomy();
	}
	
	// État du serveur
	@Override
	public void onDisable() {
	
	}
	
	// Configuration économique : Vault
	private boolean setupEconomy()
	{
		  // Without Vault the method returns early and econ keeps its previous value.
		  if (getServer().getPluginManager().getPlugin("Vault") == null) {
		        return false;
		    }
		    // The economy implementation is looked up through Bukkit's service registry rather
		    // than from Vault directly.
		    RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
		    if (rsp == null) {
		        return false;
		    }		
		    this.econ = rsp.getProvider();
		    if (this.econ != null)
		    {		
		    	return true;
		    }	    
		    else
		    {
		    	return false;
		    }
	}	
	
	// Chargement de la configuration
	private void loadConfig() {
		String path = "settings";
	    // Adds an empty "settings" list as a default and writes the file, so a config exists on
	    // first run; restaurant lists sit beside it as top-level keys named after region ids.
	    getConfig().addDefault(path, new ArrayList<String>());
	    getConfig().options().copyDefaults(true);
	    saveConfig();
	}
	
	// Configuration WorldGuard
	private WorldGuardPlugin getWorldGuard() {
	    Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");
	    
	    // WorldGuard may not be loaded
	    if (plugin != null && (plugin instanceof WorldGuardPlugin)) {
	    	return (WorldGuardPlugin) plugin;
	    }
	 
	    return null;
	}
	

	
	// Clique sur les places dans le restaurant
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onPlayerInteract(PlayerInteractEvent event) {
		// Three paths: right-click while riding a vehicle may open a menu or hit a cake;
		// right-click on foot and any other action with a clicked block only run the cake check.
		Player p = event.getPlayer();
		if(event.getAction() == Action.RIGHT_CLICK_BLOCK) {							
			Block b = event.getClickedBlock();
			Entity e = p.getVehicle();
			
			
			// Having a vehicle is what counts as sitting at a table.
			if(e != null) {																// Joueur assit			
				// Progress marker reported with any exception, so the log shows how far the menu
				// setup got.
				int lineNo = 0;
				try {
					lineNo = 1;
					// Only these four plate types open a menu; any other block falls through to
					// the cake check.
					if(b.getType() == Material.STONE_PLATE || b.getType() == Material.WOOD_PLATE || b.getType() == Material.IRON_PLATE || b.getType() == Material.GOLD_PLATE) {					
						// If WorldGuard was not found this throws, and the catch at the end logs
						// it with the current marker.
						RegionManager _regionManager = this.worldGuard.getRegionManager(p.getWorld());
						Location l = p.getLocation();
						ApplicableRegionSet set = _regionManager.getApplicableRegions(l);
						lineNo = 4;
						boolean restaurant_allowed = false;
						String lastRestaurantFinded = "";
						// restaurant_allowed ends as the flag of the last region in iteration
						// order that sets it, while lastRestaurantFinded keeps the id of the last
						// region whose flag was true. Example: regions A=true then B=false give
						// false, so no menu opens.
						for(ProtectedRegion region : set.getRegions())
						{									
							if(region.getFlag(DefaultFlag.ENABLE_RESTAURANT) != null) {	
								restaurant_allowed = region.getFlag(DefaultFlag.ENABLE_RESTAURANT);
								if(restaurant_allowed == true) {								
									lastRestaurantFinded = region.getId();
								}
							}

						}
						lineNo = 8;
						if(restaurant_allowed == true) {
							// A missing key reads as an empty list, so a menu opens only once the
							// region has at least two entries, which are treated as the header
							// lines.
							List<String> menus =  getConfig().getStringList(lastRestaurantFinded);								
							if(menus != null && menus.size() >= 2) {		
														
													
								int currentID = 0;
								// Nine slots hold up to nine config entries; beyond that the menu
								// grows to 27. Example: 11 entries, headers included, gives 27
								// slots.
								int maxID = 9;									
								String playerBanking = "Bank";
								
								if(menus.size() > 9) {
									maxID = 27;
								}	
								
								lineNo = 12;
								// La description
	
								if(menus.get(0).startsWith("description=")) {
									// Only the text between the first and second "=" is used, so
									// "description=A=B" shows "A"; "description=" with no text
									// throws here and the outer catch logs it.
									String[] desc = menus.get(0).split("=");
									lastRestaurantFinded = desc[1];
									
								}
								// Le joueur qui reçoit les paiements
								if(menus.get(1).startsWith("player=")) {
									String[] desc = menus.get(1).split("=");
									// The seller defaults to "Bank" when no "player=" line is
									// present.
									playerBanking = desc[1];
								}	
								
								lineNo = 16;
								// La carte								
								Inventory inv = Bukkit.createInventory(p,maxID,"Restaurant : " + lastRestaurantFinded);
								// Every non-header entry becomes one slot; price and seller go
								// into the lore, where the click handler reads them back.
								for (String menu : menus) {
									if(!menu.startsWith("description=") && !menu.startsWith("player="))
									{
										int ligne = 0;
										try {
											String[] datas = menu.split(";");
											// Uses the numeric item id constructor, so the first
											// field must be an integer id.
											ItemStack is = new ItemStack(Integer.valueOf(datas[0]));
											is.getData().setData(Byte.valueOf(datas[1]));
											is.setAmount(Integer.valueOf(datas[2]));
											ItemMeta im = is.getItemMeta();
											im.setDisplayName(datas[4]);
											List<String> lores = new ArrayList<String>();
											lores.add("Prix : " + datas[3]);
											lores.add("Vendeur : " + playerBanking);
											im.setLore(lores);
											is.setItemMeta(im);									
											// currentID advances only after a line parses, so a
											// malformed line is logged and skipped without leaving
											// a gap.
											inv.setItem(currentID, is);
											currentID++;
										}
										catch(Exception ex) {
											// Reports the bad line to the console; ligne is 0
											// here.
											Bukkit.getConsoleSender().sendMessage(ligne + " / " + ex.getMessage());
										}
		
									}
								}
								
								lineNo = 20;
								// Gestion de la table
								
								
								this.h_table.put(p.getName(),Integer.toString(b.getTypeId()) + ";" + Integer.toString(b.getX()) + ";" + Integer.toString(b.getY()) + ";" + Integer.toString(b.getZ()) + ";" + b.getWorld().getName());
					
								p.openInventory(inv);
							}								}
					}					
					else
					{
						
						// A seated player clicking a non-plate block gets the same cake check as
						// the unseated paths.
						if(b.getType() == Material.CAKE_BLOCK || b.getType() == Material.CAKE) {								
							int dataValue = b.getData();								
							
							// Only at data value 6 with a food level below 20 is the table looked
							// up; otherwise the click proceeds normally.
							if(dataValue == 6 && p.getFoodLevel() < 20) {																
								// Scans every recorded table for one at this block; on a match the
								// saved block type comes back and the event is cancelled, while
								// the h_table entry remains.
								Iterator iterator = this.h_table.entrySet().iterator();
							    while (iterator.hasNext()) {  
							        Map.Entry entry = (Map.Entry) iterator.next();  
								    String ob = this.h_table.get(entry.getKey());	                    
								    
								    String[] entry_data = ob.split(";");
								    // The rebuilt location and the block's location both have zero
								    // yaw and pitch, so equality comes down to same world and same
								    // block coordinates.
								    Location l = new Location(Bukkit.getWorld(entry_data[4]),Integer.valueOf(entry_data[1]),Integer.valueOf(entry_data[2]),Integer.valueOf(entry_data[3]));
								    if(l.equals(b.getLocation())) {
								    	b.setTypeId(Integer.valueOf(entry_data[0]));
									    event.setCancelled(true);	
									    return;
								    }
							    }								
							}
						}
					}
				}
				catch(Exception ex) {
					Bukkit.getLogger().log(Level.INFO,lineNo + " / Exception : " + ex.getMessage());
				}				
			
				
			}
			else
			{
				// Same table restore as above, for a player who is not seated.
				if(b.getType() == Material.CAKE_BLOCK || b.getType() == Material.CAKE) {								
					int dataValue = b.getData();								
					
					if(dataValue == 6 && p.getFoodLevel() < 20) {																
						Iterator iterator = this.h_table.entrySet().iterator();
					    while (iterator.hasNext()) {  
					        Map.Entry entry = (Map.Entry) iterator.next();  
						    String ob = this.h_table.get(entry.getKey());	                    
						    
						    String[] entry_data = ob.split(";");
						    Location l = new Location(Bukkit.getWorld(entry_data[4]),Integer.valueOf(entry_data[1]),Integer.valueOf(entry_data[2]),Integer.valueOf(entry_data[3]));
						    if(l.equals(b.getLocation())) {
						    	b.setTypeId(Integer.valueOf(entry_data[0]));
							    event.setCancelled(true);	
							    return;
						    }
					    }								
					}
				}
			}
		}
		else
		{
			// Clicks on air have no block, so any other action is checked only when one was
			// clicked.
			if(event.getClickedBlock() != null)
			{
				Block b = event.getClickedBlock();
				if(b.getType() == Material.CAKE_BLOCK || b.getType() == Material.CAKE) {								
					int dataValue = b.getData();								
					
					if(dataValue == 6 && p.getFoodLevel() < 20) {																
						Iterator iterator = this.h_table.entrySet().iterator();
					    while (iterator.hasNext()) {  
					        Map.Entry entry = (Map.Entry) iterator.next();  
						    String ob = this.h_table.get(entry.getKey());	                    
						    
						    String[] entry_data = ob.split(";");
						    Location l = new Location(Bukkit.getWorld(entry_data[4]),Integer.valueOf(entry_data[1]),Integer.valueOf(entry_data[2]),Integer.valueOf(entry_data[3]));
						    if(l.equals(b.getLocation())) {
						    	b.setTypeId(Integer.valueOf(entry_data[0]));
							    event.setCancelled(true);	
							    return;
						    }
					    }								
					}
				}		
			}
		}
	}
	

	@EventHandler
	public void onPlayerInventoryAction(InventoryClickEvent e) {
		int line = 0;
		try
		{
			// Any failure in this handler, such as a click outside any inventory or on an empty
			// slot, is caught and logged below.
			Player p = (Player) e.getWhoClicked();
			Inventory i = e.getClickedInventory();
			
	
			// Cancelling keeps the click from moving items in the menu; the purchase logic below
			// hands items over itself.
			if(i.getName().startsWith("Restaurant : ")) {
				e.setCancelled(true);
				String playerBanking = "Bank";		
				ItemStack currentItem = e.getCurrentItem();	
				ItemMeta im = currentItem.getItemMeta();
				List<String> lores = im.getLore();
				double price = 0;
				// Price and seller are parsed back from the lore written when the menu opened.
				// Example: "Prix : 4.5" and "Vendeur : Bank" give price 4.5 paid to "Bank".
				for (String prices : lores) {
					if(prices.startsWith("Prix : ")) {
						price = Double.valueOf(prices.replace("Prix : ", ""));
					}
					else
					{
						if(prices.startsWith("Vendeur : ")) {
							playerBanking = prices.replace("Vendeur : ", "");
						}						
					}
				}
							
				Inventory p_inv = p.getInventory();
				List<Integer> stackEmpty = new ArrayList<Integer>();
				// Collects the empty slots among the player's 36 main inventory slots, used both
				// as a space check and as the spot to move the slot-0 item.
				for(int z = 0;z < 36;z++) {
					if(p_inv.getItem(z) == null) {
						stackEmpty.add(z);
					}
				}	
				
				// Every item except id 354 is delivered to the inventory; 354 takes the branch
				// commented as the cake.
				if(currentItem.getTypeId() != 354)
				{
					if(stackEmpty.isEmpty()) {
						p.sendMessage(ChatColor.AQUA + "[welbeDex] Pas de place dans l'inventaire");
					}
					else
					{
						// The buyer is charged first, and the seller is paid only when that
						// withdrawal succeeds.
						EconomyResponse er = this.econ.withdrawPlayer(p.getName(), price);
						if(er.transactionSuccess()) {
							this.econ.depositPlayer(playerBanking, price);
	
													
							// The purchase goes into slot 0; if slot 0 is occupied its item moves
							// to the first empty slot. Example: bread in slot 0 and slot 5 free
							// puts the bread in 5 and the purchase in 0.
							if(p_inv.getItem(0) == null) {
								p_inv.setItem(0,currentItem);
							}
							else
							{
								p_inv.setItem(stackEmpty.get(0), p_inv.getItem(0));
								p_inv.setItem(0, currentItem);
							}
							p.sendMessage(ChatColor.GREEN + "[welbeDex] Vous avez régler la note de " + price);
							
							
						}
						else
						{						
							p.sendMessage(ChatColor.RED + "[welbeDex] Vous n'avez pas assez d'argent");
						}		
					
					}
				}
				else
				{
					// gateau
					String b = this.h_table.get(p.getName());
					// Needs a table recorded for this player by onPlayerInteract; the coordinates
					// are resolved in the player's current world, not the stored one.
					String[] b_data = b.split(";");
					Block b_gateau = p.getWorld().getBlockAt(Integer.valueOf(b_data[1]),Integer.valueOf(b_data[2]),Integer.valueOf(b_data[3]));
					// A cake already on the table blocks a second purchase, so the player is not
					// charged twice.
					if(b_gateau.getType() == Material.CAKE_BLOCK)
					{
						p.sendMessage(ChatColor.RED + "[welbeDex] La table n'est pas vide");
					}
					else
					{
						EconomyResponse er = this.econ.withdrawPlayer(p.getName(), price);					
						if(er.transactionSuccess()) {
							this.econ.depositPlayer(playerBanking, price);		
							// The table block becomes a cake; its original type id stays in
							// h_table so the interact and break handlers can restore it.
							b_gateau.setType(Material.CAKE_BLOCK);
							p.sendMessage(ChatColor.GREEN + "[welbeDex] Vous avez régler la note de " + price);		
						}
						else
						{
							p.sendMessage(ChatColor.RED + "[welbeDex] Vous n'avez pas assez d'argent");
						}
					}
				}
			}					
		}
		catch(Exception ex)
		{
			Bukkit.getLogger().log(Level.INFO,"EXCEPTION : " + ex.getMessage());
		}
	}
	
	// Les commandes
	public boolean onCommand(CommandSender sender, Command command,String label, String[] args)
	{	
		// Non-player senders fall through to return false.
		if(sender instanceof Player) {
			Player p = (Player) sender;
			// Runs outside the try block, so a missing WorldGuard throws straight out of the
			// command.
			RegionManager _regionManager = this.worldGuard.getRegionManager(p.getWorld());
			boolean areOwner = false;	
			int line = 0;
			try
			{
				line = 1;
				Location l = p.getLocation();
				line = 2;
				ApplicableRegionSet set = _regionManager.getApplicableRegions(l);
				boolean restaurant_allowed = false;
				String lastRestaurantFinded = "";
				line = 3;
				// areOwner is set by the last flagged region that matches, checked only when no
				// restaurant name was given or the region id equals args[1] ignoring case.
				// Example: standing in owned region "cafe", "/welbedex info cafe" passes,
				// "/welbedex info bar" does not.
				for(ProtectedRegion region : set.getRegions())
				{		
					line = 4;
					if(region.getFlag(DefaultFlag.ENABLE_RESTAURANT) != null) {							
						line = 5;
						restaurant_allowed = region.getFlag(DefaultFlag.ENABLE_RESTAURANT);
						line = 6;
						if(restaurant_allowed == true) {
							line = 7;
							lastRestaurantFinded = region.getId();
							
							
							// Le restaurant nommé doit être cette parcelle
							if(region.getOwners() != null && (args.length < 2 || region.getId().equalsIgnoreCase(args[1]))) {
								line = 8;
								areOwner =  region.getOwners().contains(p.getName());						
							}								
						}
						
					}
					
				}
			}
			catch(Exception ex) {
				// Lookup errors are reported to the sender with the progress marker, and the
				// command continues with areOwner as set so far.
				sender.sendMessage(line + " - [welbeDex] " + ex.getMessage());
			}
			
													
			if (label.equalsIgnoreCase("welbedex")){
	
				// Ownership of the region the player stands in is required for every subcommand,
				// including info and reload.
				if(areOwner == false) {
					sender.sendMessage(ChatColor.RED + "[welbeDex] Cette parcelle ne vous appartient pas");
					return true;
				}
					
				// Paramètres manquants : l'usage
				if(args.length < (args.length == 0 || args[0].equalsIgnoreCase("reload") ? 1 : args[0].equalsIgnoreCase("setplayer") || args[0].equalsIgnoreCase("removeitem") ? 3 : 2)) {
					return false;
				}
				if (args[0].equalsIgnoreCase("create")) {

					if(sender.hasPermission("welbedex.edit") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}				
					
					// Gestion du restaurant
					if(getConfig().contains(args[1])) {
						// Le restaurant existe déjà
						sender.sendMessage(ChatColor.RED + "[welbeDex] Restaurant déjà existant");
						return true;
					}
					
					
	
					// Ajout du nouveau restaurant
					getConfig().createSection(args[1]);
					this.saveConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Restaurant " + args[1] + " créer");
					return true;
				}



				if (args[0].equalsIgnoreCase("remove")){
					
					if(sender.hasPermission("welbedex.edit") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}				
						
					
					// Gestion du restaurant
					List<String> restaurant = getConfig().getStringList(args[1]);
					if(restaurant == null || !getConfig().contains(args[1])) {
						// Restaurant inexistant
						sender.sendMessage(ChatColor.RED + "[welbeDex] Restaurant inexistant");
						return true;
					}
					
	
	
					// Setting the key to null deletes the whole restaurant list.
					getConfig().set(args[1], null);
					this.saveConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Restaurant " + args[1] + " supprimé");
					return true;
				}

				if (args[0].equalsIgnoreCase("setdescription")){
					
					if(sender.hasPermission("welbedex.edit") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}				
						
					
					// Gestion du restaurant
					List<String> restaurant = getConfig().getStringList(args[1]);
					if(restaurant == null || !getConfig().contains(args[1])) {
						// Restaurant inexistant
						sender.sendMessage(ChatColor.RED + "[welbeDex] Restaurant inexistant");
						return true;
					}

					String fulltext = "";
					
					// Words from the third argument on are joined with single spaces. Example:
					// "setdescription cafe Le Petit Bistro" stores "description=Le Petit Bistro".
					for(int i = 2;i < args.length;i++) {
						fulltext += " " + args[i]; 
					}
					fulltext = fulltext.trim();
	
					List<String> elem = getConfig().getStringList(args[1]);
					// La description reste en première position
					if(elem.size() > 0 && elem.get(0).startsWith("description=")) {
						elem.remove(0);
					}
					elem.add(0, "description=" + fulltext);
					getConfig().set(args[1], elem);
					this.saveConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Description du restaurant " + args[1] + " définie");
					return true;
				}			

				if (args[0].equalsIgnoreCase("setplayer")){
					
					if(sender.hasPermission("welbedex.edit") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}				
						
					
					// Gestion du restaurant
					List<String> restaurant = getConfig().getStringList(args[1]);
					if(restaurant == null || !getConfig().contains(args[1])) {
						// Restaurant inexistant
						sender.sendMessage(ChatColor.RED + "[welbeDex] Restaurant inexistant");
						return true;
					}
	
					List<String> elem = getConfig().getStringList(args[1]);
					// Le joueur reste juste après la description
					int index = (elem.size() > 0 && elem.get(0).startsWith("description=")) ? 1 : 0;
					if(elem.size() > index && elem.get(index).startsWith("player=")) {
						elem.remove(index);
					}
					elem.add(index, "player=" + args[2]);
					getConfig().set(args[1], elem);
					this.saveConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Joueur du restaurant " + args[1] + " définie");
					return true;
				}				

				
				
	
				if (args[0].equalsIgnoreCase("additem")) {

					if(sender.hasPermission("welbedex.edit") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}				
					
				
					// Gestion du restaurant
					List<String> restaurant = getConfig().getStringList(args[1]);
					if(restaurant == null || !getConfig().contains(args[1])) {
						// Restaurant inexistant
						sender.sendMessage(ChatColor.RED + "[welbeDex] Restaurant inexistant");
						return true;
					}					
					
					
					List<String> newMenu = getConfig().getStringList(args[1]);
					// Any two existing entries pass this check; the menu treats the first two as
					// headers.
					if(newMenu.size()  < 2) {
						sender.sendMessage(ChatColor.RED + "La carte n'est pas configurée");
						return true;	
					}
					// At 27 entries, headers included, the list fills the largest menu size, so no
					// more lines are accepted.
					if(newMenu.size()  == 27 ) {
						sender.sendMessage(ChatColor.RED + "La carte de ce restaurant est déjà pleine");
						return true;	
					}
					
					String fulltext = "";		
					
					// type datavalue stacksize prix nom
					if(args.length != 7) {
						sender.sendMessage(ChatColor.RED + "Les paramètres sont incorrects");
						return true;								
					}	
					
					// Each field gets a ";" and the trailing one is cut off. Example: "additem
					// cafe 297 0 1 5 Pain" stores "297;0;1;5;Pain".
					for(int i = 2;i < args.length;i++) {
						fulltext += args[i].trim() + ";"; 
					}								
					fulltext = fulltext.trim();
					fulltext = fulltext.substring(0, fulltext.length()-1);
						
						
					List<String> elem = getConfig().getStringList(args[1]);
					elem.add(fulltext);
					getConfig().set(args[1], elem);
					this.saveConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Item ajouter au restaurant " + args[1]);
					
					return true;
				}	
	
	
				if (args[0].equalsIgnoreCase("removeitem")) {

					if(sender.hasPermission("welbedex.edit") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}				

					// Indexes below 2 are refused so the two header entries cannot be removed; a
					// non-numeric index throws here.
					if(Integer.valueOf(args[2]) < 2) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Action interdite");
						return true;
					}
	
					// Gestion du restaurant
					List<String> restaurant = getConfig().getStringList(args[1]);
					if(restaurant == null || !getConfig().contains(args[1])) {
						// Restaurant inexistant
						sender.sendMessage(ChatColor.RED + "[welbeDex] Restaurant inexistant");
						return true;
					}
	
	
					List<String> newMenu = getConfig().getStringList(args[1]);
					if(newMenu.size()  == 0) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] La carte de ce restaurant est vide");
						return true;	
					}
	
					List<String> elem = getConfig().getStringList(args[1]);
					// Indexes count positions in the stored list, the same numbers info prints;
					// one past the end is reported as nonexistent.
					int index = Integer.parseInt(args[2]);
					if(index < elem.size()) {
						elem.remove(index);
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "[welbeDex] Item inexistant");
						return true;
					}
					getConfig().set(args[1], elem);
					this.saveConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Item retiré du restaurant " + args[1]);	
					return true;
				}	
				
				// Needs no edit permission, only the ownership check above; prints each entry with
				// its list index for use with removeitem.
				if (args[0].equalsIgnoreCase("info")){
					
					List<String> restaurant = getConfig().getStringList(args[1]);
					sender.sendMessage("==================" + args[1] + "==================");
					for (int i = 0;i < restaurant.size();i++) {
						String item = restaurant.get(i);
						if(item.startsWith("description=")) {
							sender.sendMessage("Description : " + item.replace("description=", ""));
						}
						else
						{
							if(item.startsWith("player=")) {
								sender.sendMessage("Vendeur : " + item.replace("player=", ""));
							}
							else
							{
								// Item lines are parsed like the menu does, but a malformed line
								// here throws out of the command instead of being skipped.
								String[] datas = item.split(";");
								ItemStack is = new ItemStack(Integer.valueOf(datas[0]));
								is.getData().setData(Byte.valueOf(datas[1]));
								is.setAmount(Integer.valueOf(datas[2]));															
								sender.sendMessage("  " + i + " - " + datas[4] + " - " + is.getType().name() + " x " + is.getAmount() + " pour " + datas[3] + " €");
							}
						}
					}
		
					sender.sendMessage("======================================================");
					return true;
				}
	
				
				if (args[0].equalsIgnoreCase("reload")){
	
					if(sender.hasPermission("welbedex.reload") == false) {
						sender.sendMessage(ChatColor.RED + "[welbeDex] Permission refusée");
						return true;
					}
					// Config
					this.reloadConfig();
					getServer().getPluginManager().disablePlugin(this);
					getServer().getPluginManager().enablePlugin(this);				
					loadConfig();
					sender.sendMessage(ChatColor.GREEN + "[welbeDex] Config Reloaded");
					return true;
				}
			}			
		}
		return false;
	}
	

	/**
	 * Runs at HIGHEST priority and also sees breaks already cancelled by others.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onCakeBreak(BlockBreakEvent event) {		
		
		Block b = event.getBlock();
		// Breaking a cake on a recorded table cancels the break and puts the saved table block
		// back instead.
		Iterator iterator = this.h_table.entrySet().iterator();
	    while (iterator.hasNext()) {  
	        Map.Entry entry = (Map.Entry) iterator.next();  
		    String ob = this.h_table.get(entry.getKey());	                    
		    

		    String[] entry_data = ob.split(";");
		    Location l = new Location(Bukkit.getWorld(entry_data[4]),Integer.valueOf(entry_data[1]),Integer.valueOf(entry_data[2]),Integer.valueOf(entry_data[3]));
		    // Only a cake on the table triggers the restore; breaking the plate itself proceeds
		    // normally.
		    if(l.equals(b.getLocation()) && b.getType() == Material.CAKE_BLOCK) {
		    	b.setTypeId(Integer.valueOf(entry_data[0]));
			    event.setCancelled(true);	
			    return;
		    }
	    }	  	    
	}	 

		
	
}
