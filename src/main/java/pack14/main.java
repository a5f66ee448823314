/*
 * Handles the op and deop commands for players, gating each on a permission node and then on up to
 * four player names read from the plugin configuration under OpAllowed1 to OpAllowed4. onEnable
 * calls loadConfig so those keys exist in the config file before commands read them. A player who
 * holds the permission but whose name matches none of the four entries is banned, stripped of op,
 * kicked and announced to the whole server. Console senders are refused for both commands.
 */
package pack14;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	public void onDisable() {
		
		
		System.out.println("Plugin Deaktiviert");
	}

	public void onEnable() {
		// Runs before anything else at startup so the default OpAllowed keys are written out and
		// can be edited.
		loadConfig();
		
		System.out.println("Plugin Aktiviert");
	}

	/**
	 * Returns false only for a console sender or a player lacking the base permission, which makes
	 * Bukkit print the command's usage; every other path returns true.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// All four names are read on every command, whatever its name; a key absent from both the
		// file and the defaults yields null, which no player name equals, so that slot admits
		// nobody.
		String OpAllowed1 = getConfig().getString("OpAllowed1");
		String OpAllowed2 = getConfig().getString("OpAllowed2");
		String OpAllowed3 = getConfig().getString("OpAllowed3");
		String OpAllowed4 = getConfig().getString("OpAllowed4");
		if (cmd.getName().equalsIgnoreCase("op")) {
			if (!(sender instanceof Player)) {
				System.out.println("Du musst ein Spieler sein um diesen Befehl nutzen zu können");
				return false;
			}

			Player p = (Player) sender;

			// With no argument the command only reports whether the sender may grant op; an
			// allowed player's state is not changed.
			if (args.length == 0) {

				if (p.hasPermission("healthup.op")) {
					// Names are compared case-sensitively, so a configured "Steve" does not match
					// a player named "steve", and that player would fall through to the ban
					// branch.
					if ((p.getName()).equals(OpAllowed2)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						return true;
					} else if ((p.getName()).equals(OpAllowed3)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						return true;
						
					}	else if ((p.getName()).equals(OpAllowed4)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						return true;
					} else if ((p.getName().equals(OpAllowed1))) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						return true;
					}
					else {
						// The broadcast reads like "[PluginName] Alex wurde gebannt...", built
						// from this plugin's name and the sender's name, and is sent before the
						// ban and kick.
						this.getServer()
								.broadcastMessage(
										ChatColor.GREEN
												+ "["
												+ ChatColor.GRAY
												+ this.getName()
												+ ChatColor.GREEN
												+ "]"
												+ ChatColor.DARK_RED
												+ p.getName()
												+ ChatColor.RED
												+ " wurde gebannt weil er op genutz hat.");
						// setBanned and setOp change the player's stored state; kickPlayer then
						// drops the connection with the given reason.
						p.setBanned(true);
						p.setOp(false);
						p.kickPlayer("Tried to op somebody.");

						return true;
					}
				}

				else {
					p.sendMessage(ChatColor.DARK_RED + "Keine Permission.");

					return false;
				}
			}

			else if (args.length == 1) {
				// A null result means no online player matched args[0], and the sender is told so
				// before any permission check runs.
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					p.sendMessage(ChatColor.RED + "Der Spieler ist nicht online.");
					return true;
				}

				// This branch needs its own node; a sender lacking it gets a message and true, and
				// is not punished.
				if (p.hasPermission("healthup.op.others")) {
					if ((p.getName()).equals(OpAllowed1)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						// The target may be the sender itself, since nothing compares the two.
						target.setOp(true);
						target.sendMessage(ChatColor.GOLD + "Du bist nun op.");
						return true;
					} else if ((p.getName()).equals(OpAllowed3)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						target.setOp(true);
						target.sendMessage(ChatColor.GOLD + "Du bist nun op.");
						return true;
					} else if ((p.getName()).equals(OpAllowed4)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						target.setOp(true);
						target.sendMessage(ChatColor.GOLD + "Du bist nun op.");
						return true;
					} else if ((p.getName()).equals(OpAllowed2)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst op vergeben.");
						target.setOp(true);
						target.sendMessage(ChatColor.GOLD + "Du bist nun op.");
						return true;
					} else {
						// Here the ban and kick come before the broadcast, the reverse of the
						// no-argument branch; the name in the broadcast is still read from p.
						p.setBanned(true);
						p.kickPlayer("Tried to op somebody.");
						p.setOp(false);
						this.getServer()
								.broadcastMessage(
										ChatColor.GREEN
												+ "["
												+ ChatColor.GRAY
												+ this.getName()
												+ ChatColor.GREEN
												+ "]"
												+ ChatColor.DARK_RED
												+ p.getName()
												+ ChatColor.RED
												+ " wurde gebannt weil er op genutz hat.");

						return true;

					}
				} else {
					p.sendMessage(ChatColor.DARK_RED + "Du darfst das nicht.");

					return true;
				}
			}

		}

		// Runs only for deop; an op command with two or more arguments passes neither op branch,
		// fails this check and reaches the final return.
		if (cmd.getName().equalsIgnoreCase("deop")) {

			if (!(sender instanceof Player)) {
				System.out.println("Du musst ein Spieler sein um diesen Befehl nutzen zu können");
				return false;
			}
			Player p = (Player) sender;

			if (args.length == 0) {

				if (p.hasPermission("healthup.deop")) {
					if ((p.getName()).equals(OpAllowed3)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						return true;
					} else if ((p.getName()).equals(OpAllowed4)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						return true;
					}	else if ((p.getName().equals(OpAllowed1))) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						return true;
					}	else if ((p.getName().equals(OpAllowed2))) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						return true;
					}
					else {
						this.getServer()
								.broadcastMessage(
										ChatColor.GREEN
												+ "["
												+ ChatColor.GRAY
												+ this.getName()
												+ ChatColor.GREEN
												+ "]"
												+ ChatColor.DARK_RED
												+ p.getName()
												+ ChatColor.RED
												+ " wurde gebannt weil er op genutz hat.");
						p.setBanned(true);
						p.setOp(false);
						// The kick reason names deop, but the broadcast text is the same as for
						// op.
						p.kickPlayer("Tried to deop somebody.");

						return true;
					}
				}

				else {
					p.sendMessage(ChatColor.DARK_RED + "Keine Permission.");

					return false;
				}
			}

			else if (args.length == 1) {
				Player target = this.getServer().getPlayer(args[0]);
				if (target == null) {
					p.sendMessage(ChatColor.RED + "Der Spieler ist nicht online.");
					return true;
				}

				if (p.hasPermission("healthup.deop.others")) {
					if ((p.getName()).equals(OpAllowed1)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						// Clearing op on a target who is not op leaves it unchanged; the message
						// is sent either way.
						target.setOp(false);
						target.sendMessage(ChatColor.GOLD + "Du wurdest deop.");
						return true;
					} else if ((p.getName()).equals(OpAllowed3)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						target.setOp(false);
						target.sendMessage(ChatColor.GOLD + "Du wurdest deop.");
						return true;
					} else if ((p.getName()).equals(OpAllowed4)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						target.setOp(false);
						target.sendMessage(ChatColor.GOLD + "Du wurdest deop.");
						return true;
					} else if ((p.getName()).equals(OpAllowed2)) {
						p.sendMessage(ChatColor.DARK_GREEN + "Du darfst Spieler deop'n.");
						target.setOp(false);
						target.sendMessage(ChatColor.GOLD + "Du wurdest deop.");
						return true;
					} else {
						p.setBanned(true);
						p.setOp(false);
						p.kickPlayer("Tried to Deop somebody.");
						this.getServer()
								.broadcastMessage(
										ChatColor.GREEN
												+ "["
												+ ChatColor.GRAY
												+ this.getName()
												+ ChatColor.GREEN
												+ "]"
												+ ChatColor.DARK_RED
												+ p.getName()
												+ ChatColor.RED
												+ " wurde gebannt weil er op genutz hat.");

						return true;

					}
				} else {
					p.sendMessage(ChatColor.DARK_RED + "Du darfst das nicht.");
					

					return true;
				}
			}
			
			
		}
		
		
		// Reached for other argument counts or other command names; true keeps the usage message
		// from showing.
		return true;
	}
	
	private void loadConfig() {
		FileConfiguration cfg = getConfig();
		// copyDefaults merges values from the default configuration into the live one, and
		// saveConfig writes the result to the plugin's data folder.
		cfg.options().copyDefaults(true);
		saveConfig();
	}

}
