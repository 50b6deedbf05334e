package me.Daldeza.WeatherGod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Loads the plugin from target/classes on the stand-in server, as a server does, and drives it through the server's calls. */
abstract class ServerTest {

	/**
	 * Each test gets a fresh folder, so files one test writes never reach the next.
	 */
	@TempDir
	Path folder;
	final ByteArrayOutputStream output = new ByteArrayOutputStream();
	Server server;
	World world;
	Player steve;

	/**
	 * Runs before every test, so each test starts on a new server; target/classes must already
	 * hold the compiled plugin, relative to the working directory.
	 */
	@BeforeEach
	void start() throws Exception {
		server = new Server(folder.toFile(), new PrintStream(output, true), "world", "world_nether:NETHER");
		server.loadPlugin(Path.of("target/classes").toFile());
		world = server.getWorld("world");
		steve = server.join("Steve", true);
	}

	/** What the console was sent for this command line. */
	List<String> console(String line) {
		return printed(() -> server.dispatchCommand(server.getConsoleSender(), line));
	}

	/** What was printed while the player typed this command line. */
	List<String> as(Player player, String line) {
		return printed(() -> server.dispatchCommand(player, line));
	}

	List<String> click(Player player, Action action) {
		return printed(() -> server.getPluginManager().callEvent(new PlayerInteractEvent(player, action)));
	}

	void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			server.tick();
		}
	}

	List<String> printed(Runnable runnable) {
		// Cleared first so only this run's lines come back; no output gives an empty list, since
		// splitting "" would give one empty line.
		output.reset();
		runnable.run();
		return output.size() == 0 ? List.of() : Arrays.asList(output.toString().split("\\R"));
	}

	Path file(String name) {
		return folder.resolve("plugins/WeatherGod/" + name);
	}

	YamlConfiguration saved(String name) {
		return YamlConfiguration.loadConfiguration(file(name).toFile());
	}

	/** Edits a config file by hand. */
	void edit(String name, String from, String to) throws IOException {
		// Replaces every match; the plugin sees the change only after a reload.
		Files.writeString(file(name), Files.readString(file(name)).replace(from, to));
	}
}
