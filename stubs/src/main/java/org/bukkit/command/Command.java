// Stand-in for the Bukkit API, which no registry here serves: a command that the server hands to a plug-in.
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
