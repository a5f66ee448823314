// Stand-in for the Bukkit API, which no registry here serves: a player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Server server;

	public Player(String name, Server server) {
		this.name = name;
		this.server = server;
	}

	public String getName() {
		return name;
	}

	// No plugin.yml declares the plug-in's permissions, so, as in Bukkit, ops hold them.
	public boolean hasPermission(String permission) {
		return server.ops.contains(name);
	}

	/**
	 * This stub prints the message on the console. Bukkit sends it to the player's client.
	 */
	public void sendMessage(String message) {
		server.console.sendMessage("[" + name + "] " + message);
	}

	public void setOp(boolean value) {
		if (value) server.ops.add(name);
		else server.ops.remove(name);
	}

	public void setBanned(boolean value) {
		if (value) server.banned.add(name);
		else server.banned.remove(name);
	}

	public void kickPlayer(String message) {
		server.online.remove(name);
		server.console.sendMessage(name + " was kicked: " + message);
	}

	public boolean isOnline() {
		return server.getPlayer(name) == this;
	}
}
