// Stand-in for the Bukkit server's console (no registry here serves Bukkit): starts the Server stand-in and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

public class Main {

	/** java -jar STUBS_JAR PLUGIN_JAR [WORLD[:ENVIRONMENT] ...] */
	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "%4$s: %5$s%n");
		if (args.length == 0) {
			System.err.println("Usage: java -jar STUBS_JAR PLUGIN_JAR [WORLD[:ENVIRONMENT] ...]");
			System.exit(2);
		}
		Server server = new Server(new File("."), System.out, Arrays.copyOfRange(args, 1, args.length));
		server.loadPlugin(new File(args[0]));
		BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = console.readLine()) != null && !line.trim().equals("stop")) {
			try {
				run(server, line.trim());
			} catch (RuntimeException exception) {
				System.out.println("Error in '" + line.trim() + "': " + exception + (exception.getCause() == null ? "" : " (" + exception.getCause() + ")"));
			}
		}
		server.stop();
	}

	/**
	 * The join, as, click and tick lines exist only here; a real server console has none of them.
	 */
	private static void run(Server server, String line) {
		String[] words = line.split("\\s+", 3);
		if (line.isEmpty()) {
			return;
		} else if (words[0].equals("join")) {
			server.join(words[1], words.length > 2 && words[2].equals("op"));
			System.out.println(words[1] + " joined " + server.getWorlds().get(0).getName());
		} else if (words[0].equals("as")) {
			if (!server.dispatchCommand(player(server, words[1]), words[2])) {
				System.out.println("Unknown command: " + words[2]);
			}
		} else if (words[0].equals("click")) {
			server.getPluginManager().callEvent(new PlayerInteractEvent(player(server, words[1]), Action.valueOf(words[2].toUpperCase())));
		} else if (words[0].equals("tick")) {
			int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
			for (int i = 0; i < ticks; i++) {
				server.tick();
			}
		} else if (!server.dispatchCommand(server.getConsoleSender(), line)) {
			System.out.println("Unknown command. Lines: a plugin command, join NAME [op], as NAME COMMAND, click NAME ACTION, tick [N], stop");
		}
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayerExact(name);
		if (player == null) {
			throw new IllegalArgumentException("No player " + name + " is online");
		}
		return player;
	}
}
