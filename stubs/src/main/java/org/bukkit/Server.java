// Stand-in for the Bukkit server (no registry here serves it): it loads the plugin and plays the server's part for it.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final List<World> worlds = new ArrayList<World>();
	private final List<Player> players = new ArrayList<Player>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final List<PluginCommand> commands = new ArrayList<PluginCommand>();
	private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();

	/** Worlds as NAME or NAME:ENVIRONMENT; with none, world, world_nether:NETHER and world_the_end:THE_END. What senders are sent goes to out. */
	public Server(File folder, PrintStream out, String... worldSpecs) {
		this.folder = folder;
		this.out = out;
		if (worldSpecs.length == 0) {
			worldSpecs = new String[] { "world", "world_nether:NETHER", "world_the_end:THE_END" };
		}
		for (String spec : worldSpecs) {
			String[] parts = spec.split(":");
			worlds.add(new World(this, parts[0], parts.length > 1 ? World.Environment.valueOf(parts[1].toUpperCase()) : World.Environment.NORMAL));
		}
	}

	/** Loads a plugin from its jar or class folder: plugin.yml, the main class in a class loader of its own, data folder plugins/NAME/, onEnable. */
	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, Server.class.getClassLoader());
		URL pluginYml = loader.findResource("plugin.yml");
		if (pluginYml == null) {
			throw new IllegalArgumentException(file + " holds no plugin.yml");
		}
		PluginDescriptionFile description;
		try (InputStream stream = pluginYml.openStream()) {
			description = new PluginDescriptionFile(stream);
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()), loader);
		for (Map.Entry<String, Map<String, Object>> entry : description.getCommands().entrySet()) {
			Map<String, Object> settings = entry.getValue() == null ? Map.of() : entry.getValue();
			Object aliases = settings.getOrDefault("aliases", List.of());
			commands.add(new PluginCommand(entry.getKey(), aliases instanceof List ? ((List<?>) aliases).stream().map(String::valueOf).toList() : List.of(String.valueOf(aliases)),
					(String) settings.get("usage"), plugin));
		}
		plugins.add(plugin);
		// An exception from onEnable propagates to the caller here; Bukkit would log it instead.
		plugin.onEnable();
		return plugin;
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		plugins.clear();
	}

	/** Runs a command line (with or without '/') for the sender; false when no plugin has that command. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	/** The command of that name or alias, or null. */
	public PluginCommand getPluginCommand(String label) {
		for (PluginCommand command : commands) {
			if (command.answersTo(label)) {
				return command;
			}
		}
		return null;
	}

	/** A player joins in the first world, empty-handed. */
	public Player join(String name, boolean op) {
		// Unlike a real join, no PlayerJoinEvent reaches the plugin's listeners.
		Player player = new Player(this, name, op, worlds.get(0));
		players.add(player);
		return player;
	}

	/** One server tick: every world's time and durations go on, then the scheduler runs the tasks that are due. */
	public void tick() {
		for (World world : worlds) {
			world.tick();
		}
		scheduler.tick();
	}

	/** Prints a line to the console, colour codes stripped. */
	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	public List<World> getWorlds() {
		return worlds;
	}

	public World getWorld(String name) {
		for (World world : worlds) {
			if (world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public Collection<Player> getOnlinePlayers() {
		return players;
	}

	public Player getPlayerExact(String name) {
		for (Player player : players) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}
}
