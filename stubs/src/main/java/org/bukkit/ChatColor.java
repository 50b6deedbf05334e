// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLUE('9'), RED('c'), YELLOW('e'), UNDERLINE('n');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
