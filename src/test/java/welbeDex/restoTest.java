package welbeDex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.console;

// welbeDex chargé d'après son plugin.yml sur la console de l'exemple
class restoTest {
	/**
	 * JUnit gives each test a new folder, so every console starts without a config.yml.
	 */
	@TempDir
	File folder;
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private console server;
	private File config;

	@BeforeEach
	void start() throws Exception {
		// Players and the console print to System.out, so this captures every reply; UTF-8 keeps §
		// and the accents intact for the string comparisons.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new console(folder);
		// The folder name comes from the name in plugin.yml, so renaming the plugin moves this
		// file.
		config = new File(folder, "plugins/welbeDex/config.yml");
	}

	@AfterEach
	void stop() {
		// Restored so that output after the test reaches the real console again.
		System.setOut(stdout);
	}

	// Les lignes jouées, et ce qu'elles affichent
	private String run(String... lines) throws Exception {
		// Cleared first, so the result holds only the output of these lines, not of the setup.
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(config.toPath()), "UTF-8");
	}

	private void carte() throws Exception {
		// The config list keeps description at 0 and player at 1, then items as
		// id;data;amount;price;name, so Pain is entry 2 and Gateau entry 3.
		run("alice /welbedex create pizzeria", "alice /welbedex setdescription pizzeria Chez Alice", "alice /welbedex setplayer pizzeria alice",
				"alice /welbedex additem pizzeria 297 0 2 5 Pain", "alice /welbedex additem pizzeria 354 0 1 6 Gateau");
	}

	// bob assis se fait servir le gâteau, puis en mange n parts
	private String gateau(int n) throws Exception {
		// Menu slot 1 is the cake: bob pays 6 (20 to 14) and a cake is set on the plate at 2 64 2.
		run("bob sit", "bob use 2 64 2", "bob take 1");
		for (int i = 0; i < n; i++) {
			// Each right-click eats one slice, so the data reads n afterwards.
			run("bob use 2 64 2");
		}
		return run("look 2 64 2");
	}

	@Test
	void demarrage() throws Exception {
		// The plugin writes the empty settings list on start, before any command.
		assertTrue(config().contains("settings: []"));
		carte();
		assertTrue(run("bob sit", "bob use 2 64 2").contains("bob ouvre Restaurant : Chez Alice"));
	}

	@Test
	void create() throws Exception {
		assertEquals("alice: §a[welbeDex] Restaurant pizzeria créer\n", run("alice /welbedex create pizzeria"));
		assertTrue(config().contains("pizzeria: {}"));
	}

	@Test
	void remove() throws Exception {
		carte();
		assertEquals("alice: §a[welbeDex] Restaurant pizzeria supprimé\n", run("alice /welbedex remove pizzeria"));
		assertFalse(config().contains("pizzeria"));
	}

	@Test
	void setdescription() throws Exception {
		run("alice /welbedex create pizzeria");
		assertEquals("alice: §a[welbeDex] Description du restaurant pizzeria définie\n", run("alice /welbedex setdescription pizzeria Chez Alice"));
		assertTrue(config().contains("pizzeria: [description=Chez Alice]"));
	}

	@Test
	void setplayer() throws Exception {
		run("alice /welbedex create pizzeria");
		assertEquals("alice: §a[welbeDex] Joueur du restaurant pizzeria définie\n", run("alice /welbedex setplayer pizzeria alice"));
		assertTrue(config().contains("pizzeria: [player=alice]"));
		// La description reste en tête, une seule fois, et le joueur après elle
		run("alice /welbedex setdescription pizzeria Chez Bob", "alice /welbedex setdescription pizzeria Chez Alice", "alice /welbedex setplayer pizzeria bob");
		assertTrue(config().contains("pizzeria: [description=Chez Alice, player=bob]"));
	}

	@Test
	void additem() throws Exception {
		run("alice /welbedex create pizzeria", "alice /welbedex setdescription pizzeria Chez Alice", "alice /welbedex setplayer pizzeria alice");
		assertEquals("alice: §a[welbeDex] Item ajouter au restaurant pizzeria\n", run("alice /welbedex additem pizzeria 297 0 2 5 Pain"));
		assertTrue(config().contains("pizzeria: [description=Chez Alice, player=alice, 297;0;2;5;Pain]"));
	}

	@Test
	void removeitem() throws Exception {
		carte();
		// 2 is the config index of Pain; 0 and 1 hold description and player.
		assertEquals("alice: §a[welbeDex] Item retiré du restaurant pizzeria\n", run("alice /welbedex removeitem pizzeria 2"));
		assertTrue(config().contains("pizzeria: [description=Chez Alice, player=alice, 354;0;1;6;Gateau]"));
	}

	@Test
	void info() throws Exception {
		carte();
		assertTrue(run("alice /welbedex info pizzeria").contains("alice: Description : Chez Alice\nalice: Vendeur : alice\n"
				+ "alice:   2 - Pain - BREAD x 2 pour 5 €\nalice:   3 - Gateau - CAKE x 1 pour 6 €\n"));
	}

	@Test
	void reload() throws Exception {
		carte();
		// Changed on disk behind the plugin; only reload makes it read the new text.
		Files.write(config.toPath(), config().replace("Chez Alice", "Chez Bob").getBytes("UTF-8"));
		assertEquals("alice: §a[welbeDex] Config Reloaded\n", run("alice /welbedex reload"));
		String menu = run("bob sit", "bob use 2 64 2");
		assertTrue(menu.startsWith("bob ouvre Restaurant : Chez Bob\n"));
		// Les écouteurs ne sont pas doublés
		assertEquals(menu.indexOf("ouvre"), menu.lastIndexOf("ouvre"));
	}

	@Test
	void refus_des_commandes() throws Exception {
		// bob does not own the pizzeria region, and no region in the console is called creperie.
		assertTrue(run("bob /welbedex create pizzeria").contains("Cette parcelle ne vous appartient pas"));
		assertTrue(run("alice /welbedex create creperie").contains("Cette parcelle ne vous appartient pas"));
		assertTrue(run("alice /welbedex create pizzeria", "alice /welbedex create pizzeria").contains("Restaurant déjà existant"));
		assertTrue(run("alice /welbedex additem pizzeria 297 0 2 5 Pain").contains("La carte n'est pas configurée"));
		run("alice /welbedex setdescription pizzeria Chez Alice", "alice /welbedex setplayer pizzeria alice");
		assertTrue(run("alice /welbedex additem pizzeria 297 0 2 5").contains("Les paramètres sont incorrects"));
		// 25 items bring the list to 27 entries (0 to 26): the next item is refused, index 1 holds
		// the player and 27 does not exist.
		for (int i = 0; i < 25; i++) {
			run("alice /welbedex additem pizzeria 297 0 1 1 Pain");
		}
		assertTrue(run("alice /welbedex additem pizzeria 297 0 1 1 Pain").contains("La carte de ce restaurant est déjà pleine"));
		assertTrue(run("alice /welbedex removeitem pizzeria 1").contains("Action interdite"));
		assertTrue(run("alice /welbedex removeitem pizzeria 27").contains("Item inexistant"));
		assertTrue(config().contains("description=Chez Alice, player=alice, 297"));
	}

	@Test
	void refus_des_permissions() throws Exception {
		// Same alice, still inside her region, but without welbedex.edit or welbedex.reload.
		server.players.put("alice", new Player("alice", new Location(Bukkit.getWorld("world"), 5, 64, 5), 20));
		assertEquals("alice: §c[welbeDex] Permission refusée\n", run("alice /welbedex create pizzeria"));
		assertEquals("alice: §c[welbeDex] Permission refusée\n", run("alice /welbedex reload"));
		assertFalse(config().contains("pizzeria"));
	}

	@Test
	void carte_ouverte() throws Exception {
		carte();
		// Standing, bob gets no menu; only a seated player opens it.
		assertEquals("", run("bob use 2 64 2"));
		// Menu slots count items only, from 0, while the config counts them from 2.
		assertEquals("bob ouvre Restaurant : Chez Alice\n  0 : Pain, BREAD x 2, [Prix : 5, Vendeur : alice]\n"
				+ "  1 : Gateau, CAKE x 1, [Prix : 6, Vendeur : alice]\n", run("bob sit", "bob use 2 64 2"));
	}

	@Test
	void achat() throws Exception {
		carte();
		// Two breads at 5: bob goes from 20 to 10, alice from 0 to 10; the last message is the
		// second payment.
		assertTrue(run("bob sit", "bob use 2 64 2", "bob take 0", "bob take 0", "bob balance", "alice balance")
				.endsWith("bob: §a[welbeDex] Vous avez régler la note de 5.0\nbob a 10.0\nalice a 10.0\n"));
		assertEquals(297, server.players.get("bob").getInventory().getItem(0).getTypeId());
		assertEquals(297, server.players.get("bob").getInventory().getItem(1).getTypeId());
	}

	@Test
	void gateau_servi() throws Exception {
		carte();
		assertEquals("look: CAKE_BLOCK 0\n", gateau(0));
		assertEquals("bob a 14.0\n", run("bob balance"));
	}

	@Test
	void derniere_part() throws Exception {
		carte();
		// The seventh right-click eats the last slice; the plate comes back instead of air.
		assertEquals("look: CAKE_BLOCK 6\n", gateau(6));
		assertEquals("look: STONE_PLATE 0\n", run("bob use 2 64 2", "look 2 64 2"));
	}

	@Test
	void derniere_part_debout_clic_gauche_ou_rassasie() throws Exception {
		carte();
		// Each gateau(6) buys another cake: bob goes 20, 14, 8, 2.
		gateau(6);
		assertEquals("look: STONE_PLATE 0\n", run("bob stand", "bob use 2 64 2", "look 2 64 2"));
		gateau(6);
		assertEquals("look: STONE_PLATE 0\n", run("bob stand", "bob hit 2 64 2", "look 2 64 2"));
		gateau(6);
		// alice, standing and at food level 20, eats the last slice and the block stays air.
		assertEquals("look: AIR 0\n", run("alice use 2 64 2", "look 2 64 2"));
	}

	@Test
	void gateau_casse() throws Exception {
		carte();
		gateau(2);
		// Breaking a partly eaten cake also brings the plate back.
		assertEquals("look: STONE_PLATE 0\n", run("bob break 2 64 2", "look 2 64 2"));
	}

	@Test
	void refus_de_la_table() throws Exception {
		carte();
		run("alice /welbedex additem pizzeria 297 0 2 abc Pain");
		gateau(0);
		// Un prix illisible : rien n'est pris
		assertEquals("", run("bob take 2"));
		// The cake from gateau(0) is still on the plate.
		assertEquals("bob: §c[welbeDex] La table n'est pas vide\n", run("bob take 1"));
		String pauvre = "bob: §c[welbeDex] Vous n'avez pas assez d'argent\n";
		// Two breads take bob from 14 to 9 to 4; the 6 € cake and a third bread are then refused
		// and the plate stays empty.
		assertTrue(run("bob break 2 64 2", "bob take 0", "bob take 0", "bob take 1", "bob take 0", "look 2 64 2").endsWith(pauvre + pauvre + "look: STONE_PLATE 0\n"));
		// With all 36 slots full the sale is refused and bob is not charged: he keeps 4.
		for (int i = 0; i < 36; i++) {
			server.players.get("bob").getInventory().setItem(i, new ItemStack(297));
		}
		assertEquals("bob: §b[welbeDex] Pas de place dans l'inventaire\n", run("bob take 0"));
		assertEquals("bob a 4.0\n", run("bob balance"));
	}
}
