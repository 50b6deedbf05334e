// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.command;

public class Command {

	private final String label;

	public Command(String name) {
		this.label = name;
	}

	public String getLabel() {
		return label;
	}
}
