// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.command;

import java.util.List;

/** A command from plugin.yml: its aliases, its usage line and the executor that runs it. */
public class PluginCommand extends Command {

	private final List<String> aliases;
	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, List<String> aliases, String usage, CommandExecutor executor) {
		super(name);
		this.aliases = aliases;
		this.usage = usage;
		this.executor = executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean answersTo(String label) {
		return getLabel().equalsIgnoreCase(label) || aliases.stream().anyMatch(label::equalsIgnoreCase);
	}

	/** Runs the command; when the executor returns false the sender gets the usage line. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args) && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
	}
}
