// Remplaçant de l'hôte : la console qui joue le serveur Minecraft de l'exemple, une ligne à la fois
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileDescriptor;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

public class console {
	private final File folder;
	private final World world = new World("world");
	private final Server server = new Server(world);
	private final Economy economy = new Economy();
	private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
	public final Map<String, Player> players = new HashMap<String, Player>();

	public console(File folder) throws Exception {
		this.folder = folder;
		Bukkit.setServer(server);
		// WorldGuard : la région pizzeria d'alice
		WorldGuardPlugin worldGuard = new WorldGuardPlugin();
		ProtectedRegion region = new ProtectedRegion("pizzeria", new Location(world, 0, 60, 0), new Location(world, 10, 70, 10));
		region.setFlag(DefaultFlag.ENABLE_RESTAURANT, true);
		region.getOwners().add("alice");
		worldGuard.getRegionManager(world).addRegion(region);
		load(worldGuard, "WorldGuard");
		// Vault et son économie
		server.getServicesManager().register(Economy.class, economy);
		load(new JavaPlugin(), "Vault");
		world.getBlockAt(2, 64, 2).setType(Material.STONE_PLATE);
		world.getBlockAt(4, 64, 2).setType(Material.WOOD_PLATE);
		players.put("alice", new Player("alice", new Location(world, 5, 64, 5), 20, "welbedex.edit", "welbedex.reload"));
		players.put("bob", new Player("bob", new Location(world, 3, 64, 3), 10));
		economy.depositPlayer("bob", 20);
		// Le plugin d'après son plugin.yml
		Map<String, Object> yml = new Yaml().load(console.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		for (Object command : ((Map<?, ?>) yml.get("commands")).keySet()) {
			commands.put((String) command, plugin);
		}
		load(plugin, (String) yml.get("name"));
	}

	private void load(JavaPlugin plugin, String name) {
		plugin.init(server, name, new File(folder, "plugins/" + name));
		server.getPluginManager().enablePlugin(plugin);
	}

	private Block block(String[] w, int i) {
		return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
	}

	private Event call(Event event) {
		server.getPluginManager().callEvent(event);
		return event;
	}

	// Une ligne : "<joueur> <action> ..." ou "look X Y Z"
	public void run(String line) {
		String[] w = line.trim().split(" +");
		try {
			if (w[0].equals("look")) {
				Block b = block(w, 1);
				System.out.println("look: " + b.getType() + " " + b.getData());
				return;
			}
			Player p = players.get(w[0]);
			if (w[1].startsWith("/")) {
				String label = w[1].substring(1);
				if (!commands.containsKey(label)) {
					System.out.println("Commande inconnue : " + label);
					return;
				}
				// The result of onCommand is dropped and no permission from plugin.yml is checked,
				// while Bukkit checks the command's permission and sends its usage line from
				// plugin.yml when onCommand returns false.
				commands.get(label).onCommand(p, new Command(), label, Arrays.copyOfRange(w, 2, w.length));
			} else if (w[1].equals("sit")) {
				p.vehicle = new Entity();
			} else if (w[1].equals("stand")) {
				p.vehicle = null;
			} else if (w[1].equals("use") || w[1].equals("hit")) {
				boolean right = w[1].equals("use");
				Block b = block(w, 2);
				Event e = call(new PlayerInteractEvent(p, right ? Action.RIGHT_CLICK_BLOCK : Action.LEFT_CLICK_BLOCK, b));
				// Le jeu : un clic droit mange une part du gâteau
				if (right && !e.isCancelled() && b.getType() == Material.CAKE_BLOCK) {
					if (b.getData() == 6) {
						b.setType(Material.AIR);
					} else {
						b.setData((byte) (b.getData() + 1));
					}
				}
			} else if (w[1].equals("take")) {
				ItemStack item = p.getOpenInventory().getItem(Integer.parseInt(w[2]));
				// Le jeu : un clic que nul n'annule prend l'item
				if (!call(new InventoryClickEvent(p, p.getOpenInventory(), item)).isCancelled()) {
					System.out.println(w[0] + " prend " + item);
				}
			} else if (w[1].equals("break")) {
				Block b = block(w, 2);
				if (!call(new BlockBreakEvent(b)).isCancelled()) {
					b.setType(Material.AIR);
				}
			} else if (w[1].equals("balance")) {
				System.out.println(w[0] + " a " + economy.getBalance(w[0]));
			} else {
				System.out.println("Ligne inconnue : " + line);
			}
		} catch (Exception e) {
			// Comme le serveur : l'erreur est affichée et la console continue
			e.printStackTrace();
		}
	}

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		console c = new console(new File("server"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!line.trim().isEmpty()) {
				c.run(line);
			}
		}
		// Le Timer du plugin garde la JVM en vie
		System.exit(0);
	}
}
