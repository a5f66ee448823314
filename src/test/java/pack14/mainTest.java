package pack14;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Each test starts the stand-in server, which loads pack14.main as a Bukkit server would, and types console lines.
class mainTest {
	static final String[] ALLOWED = { "A1", "A2", "A3", "A4" };
	/**
	 * Expected twice in a row: the broadcast reaches each online player, who prints it after its
	 * own name, and then the console, which prints it bare.
	 */
	static final String BROADCAST = "[HealthUp]Eve wurde gebannt weil er op genutz hat.\n";
	@TempDir
	Path dir;
	Path config;
	Server server;

	@BeforeEach
	void setUp() throws Exception {
		// Server.run loads these as ops before enabling the plug-in, so Eve and Op are ops left
		// out of the config's list, and Bob has no permission.
		Files.writeString(dir.resolve("ops.txt"), "A1\nA2\nA3\nA4\nEve\nOp\n");
		config = Files.createDirectories(dir.resolve("plugins/HealthUp")).resolve("config.yml");
		Files.writeString(config, "OpAllowed1: A1\nOpAllowed2: A2\nOpAllowed3: A3\nOpAllowed4: A4\n");
	}

	/**
	 * A new Server per call means ops, bans and online players start again from the files; finally
	 * restores System.out even when the server throws.
	 */
	String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream console = new ByteArrayOutputStream();
		System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
		try {
			server = new Server();
			server.run(dir.toFile(), new Scanner(String.join("\n", lines)));
		} finally {
			System.setOut(out);
		}
		return console.toString(StandardCharsets.UTF_8);
	}

	static String started(String console) {
		return "Plugin Aktiviert\n" + console + "Plugin Deaktiviert\n";
	}

	@Test
	void enableWritesDefaultsAndKeepsNames() throws Exception {
		Files.delete(config);
		assertEquals(started(""), run());
		assertEquals("OpAllowed1: ''\nOpAllowed2: ''\nOpAllowed3: ''\nOpAllowed4: ''\n", Files.readString(config));
		// With only A2 named, A2 may still op, and the save fills the missing keys with empty
		// defaults while keeping A2.
		Files.writeString(config, "OpAllowed2: A2\n");
		assertEquals(started("[A2] Du darfst op vergeben.\n"), run("A2 op"));
		assertEquals("OpAllowed1: ''\nOpAllowed2: A2\nOpAllowed3: ''\nOpAllowed4: ''\n", Files.readString(config));
	}

	@Test
	void op() throws Exception {
		alone("op", "Du darfst op vergeben.");
	}

	@Test
	void deop() throws Exception {
		alone("deop", "Du darfst Spieler deop'n.");
	}

	@Test
	void opPlayer() throws Exception {
		onPlayer("op", "Du darfst op vergeben.", "Bob", "Du bist nun op.", "op");
	}

	@Test
	void deopPlayer() throws Exception {
		onPlayer("deop", "Du darfst Spieler deop'n.", "Op", "Du wurdest deop.", "Deop");
	}

	void alone(String command, String allowedMessage) throws Exception {
		for (String allowed : ALLOWED)
			assertEquals(started("[" + allowed + "] " + allowedMessage + "\n"), run(allowed + " " + command));
		// Traced: Eve's command is broadcast before she is kicked and banned, her next line is
		// refused as banned, Bob lacks permission and the console is told to be a player.
		assertEquals(started("[Eve] " + BROADCAST + BROADCAST + "Eve was kicked: Tried to " + command + " somebody.\nEve is banned.\n"
				+ "[Bob] Keine Permission.\nDu musst ein Spieler sein um diesen Befehl nutzen zu können\n"),
				run("Eve " + command, "Eve", "Bob " + command, "console " + command));
		assertFalse(server.ops.contains("Eve") || server.ops.contains("Bob"));
	}

	// The target is Bob, no op, for /op and Op, an op, for /deop.
	void onPlayer(String command, String allowedMessage, String target, String targetMessage, String kicked) throws Exception {
		String other = " " + command + " " + target;
		for (String allowed : ALLOWED) {
			// The bare target line makes the target an online player first, and each fresh run
			// gives Op back its op status from ops.txt.
			assertEquals(started("[" + allowed + "] " + allowedMessage + "\n[" + target + "] " + targetMessage + "\n"), run(target, allowed + other));
			assertEquals(command.equals("op"), server.ops.contains(target));
		}
		assertEquals(started("Eve was kicked: Tried to " + kicked + " somebody.\n[" + target + "] " + BROADCAST + BROADCAST + "Eve is banned.\n"
				+ "[Bob] Du darfst das nicht.\n[A1] Der Spieler ist nicht online.\n"), run(target, "Eve" + other, "Eve", "Bob" + other, "A1 " + command + " Ghost"));
		assertEquals(command.equals("deop"), server.ops.contains(target));
		assertFalse(server.ops.contains("Eve"));
	}
}
