// Stand-in for the Bukkit API, which no registry here serves: the chat colours the plug-in uses.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	public String toString() {
		return "§" + code;
	}
}
