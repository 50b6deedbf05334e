// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.command;

public interface CommandExecutor {

	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
