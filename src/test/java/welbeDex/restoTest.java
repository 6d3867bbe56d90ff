package welbeDex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import server.console;

// welbeDex chargé d'après son plugin.yml sur la console de l'exemple
class restoTest {
	@TempDir
	File folder;
	private final PrintStream stdout = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private console server;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new console(folder);
	}

	@AfterEach
	void stop() {
		System.setOut(stdout);
	}

	// Les lignes jouées, et ce qu'elles affichent
	private String run(String... lines) throws Exception {
		out.reset();
		for (String line : lines) {
			server.run(line);
		}
		return out.toString("UTF-8");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(new File(folder, "plugins/welbeDex/config.yml").toPath()), "UTF-8");
	}

	private void carte() throws Exception {
		run("alice /welbedex create pizzeria", "alice /welbedex setdescription pizzeria Chez Alice", "alice /welbedex setplayer pizzeria alice",
				"alice /welbedex additem pizzeria 297 0 2 5 Pain", "alice /welbedex additem pizzeria 354 0 1 8 Gateau");
	}

	@Test
	void demarrage() throws Exception {
		assertTrue(config().contains("settings: []"));
		carte();
		assertTrue(run("bob sit", "bob use 2 64 2").contains("bob ouvre Restaurant : Chez Alice"));
	}
}
