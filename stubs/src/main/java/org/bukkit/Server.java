// Stand-in for a Bukkit server, which no registry here serves: it loads the plug-in that plugin.yml names
// and hands it the commands typed on the console as "<player> <command> [args...]" ("console" for the console).
package org.bukkit;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final Set<String> ops = new HashSet<>(), banned = new HashSet<>();
	public final Map<String, Player> online = new HashMap<>();
	public final CommandSender console = message -> System.out.println(message.replaceAll("§.", ""));

	public static void main(String[] args) throws Exception {
		new Server().run(new File("."), new Scanner(System.in));
	}

	public void run(File dir, Scanner in) throws Exception {
		Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		String name = (String) description.get("name");
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(dir, "plugins/" + name));
		File opsFile = new File(dir, "ops.txt");
		if (opsFile.exists()) ops.addAll(Files.readAllLines(opsFile.toPath()));
		plugin.onEnable();
		while (in.hasNextLine()) {
			String[] words = in.nextLine().trim().split(" +");
			if (words[0].isEmpty()) continue;
			if (banned.contains(words[0])) {
				console.sendMessage(words[0] + " is banned.");
				continue;
			}
			CommandSender sender = words[0].equals("console") ? console : online.computeIfAbsent(words[0], player -> new Player(player, this));
			if (words.length < 2) continue;
			if (!commands.containsKey(words[1])) {
				sender.sendMessage("Unknown command.");
				continue;
			}
			try {
				plugin.onCommand(sender, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
			} catch (RuntimeException e) {
				sender.sendMessage("An internal error occurred: " + e);
			}
		}
		plugin.onDisable();
	}

	/**
	 * Exact, case-sensitive lookup here; Bukkit's getPlayer(String) also accepts a name prefix,
	 * ignoring case.
	 */
	public Player getPlayer(String name) {
		return online.get(name);
	}

	/**
	 * Bukkit's broadcastMessage returns the number of recipients; this stub returns nothing.
	 */
	public void broadcastMessage(String message) {
		for (Player player : online.values()) player.sendMessage(message);
		console.sendMessage(message);
	}
}
