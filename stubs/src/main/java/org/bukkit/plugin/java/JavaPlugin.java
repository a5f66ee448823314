// Stand-in for the Bukkit API, which no registry here serves: the plug-in's base class, as the stand-in server drives it.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
	private Server server;
	private String name;
	private File folder;
	private FileConfiguration config;

	public final void init(Server server, String name, File folder) {
		this.server = server;
		this.name = name;
		this.folder = folder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	public FileConfiguration getConfig() {
		if (config == null) config = new FileConfiguration(getClass().getResourceAsStream("/config.yml"), new File(folder, "config.yml"));
		return config;
	}

	/**
	 * Bukkit logs a failed save and returns, while here the stub's UncheckedIOException reaches
	 * the caller.
	 */
	public void saveConfig() {
		getConfig().save(new File(folder, "config.yml"));
	}
}
