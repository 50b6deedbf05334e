/*
 * Checks each command of the plugin end to end through the helpers in ServerTest: console and as
 * dispatch a command line and return the printed lines, click fires a PlayerInteractEvent, tick
 * advances the server, and saved rereads the YAML files in the plugin's data folder. Each test
 * gets a new server in a fresh temporary folder, with an op player in "world" and a nether world.
 * Assertions read the world state, the printed lines and the saved files after each step, so steps
 * within a test depend on their order.
 */
package me.Daldeza.WeatherGod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.junit.jupiter.api.Test;

/** One test for each job in JOBS.md. */
class JobsTest extends ServerTest {

	/**
	 * World.strikeLightning prints this prefix followed by the Location, whose coordinates are
	 * doubles, so a strike at the player's feet reads "0.0, 64.0, 0.0".
	 */
	private static final String STRUCK = "* Lightning strikes world at ";

	@Test
	void enableWritesBothConfigsAndLogs() throws Exception {
		YamlConfiguration config = saved("config.yml");
		assertTrue(config.getBoolean("enable-tool") && config.getBoolean("forecast-realtime"));
		assertEquals(369, config.getInt("tool"));
		YamlConfiguration worlds = saved("worlds.yml");
		// getKeys(true) lists nested keys in file order, and only "world" gets an entry; the
		// nether world given to the server gets none.
		assertEquals(List.of("world", "world.sun", "world.rain", "world.storm", "world.day", "world.night"), new ArrayList<>(worlds.getKeys(true)));
		assertTrue(worlds.getBoolean("world.night"));

		List<String> logged = new ArrayList<>();
		// Collects every message logged on the "Minecraft" logger while the plugin is disabled and
		// then enabled again.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		};
		Logger.getLogger("Minecraft").addHandler(handler);
		// stop calls onDisable, which logs "Disabled!" before the second server's load logs
		// "Enabled!", so the order in the assertion follows from these two calls.
		server.stop();
		// A separate folder keeps the second server's data folder apart from the first one's
		// files.
		new Server(folder.resolve("second").toFile(), System.out).loadPlugin(Path.of("target/classes").toFile());
		// Removed so that later tests don't keep adding to this list.
		Logger.getLogger("Minecraft").removeHandler(handler);
		assertEquals(List.of("[WeatherGod] Disabled!", "[WeatherGod] Enabled!"), logged);
	}

	@Test
	void infoShowsPluginYml() {
		assertEquals(List.of("[WeatherGod] WeatherGod:", "[WeatherGod] Version: 1.0", "[WeatherGod] Authors: Daldeza",
				"[WeatherGod] Website: https://dev.bukkit.org/projects/weathergod", "[WeatherGod] Type '/wg help' for more help!"), console("wg"));
		// The leading slash is stripped by dispatchCommand, and the alias finds the same command;
		// index 2 is the authors line.
		assertEquals("[to Steve] [WeatherGod] Authors: Daldeza", as(steve, "/weathergod").get(2));
	}

	@Test
	void helpListsCommandsWithToolAndForecastForPlayersOnly() {
		List<String> consoleHelp = console("wg help");
		assertEquals(13, consoleHelp.size());
		assertFalse(consoleHelp.contains("[WeatherGod] /wg tool"));
		List<String> playerHelp = as(steve, "wg help");
		// A player sees two lines more than the console, the tool and forecast entries.
		assertEquals(15, playerHelp.size());
		assertTrue(playerHelp.contains("[to Steve] [WeatherGod] /wg tool") && playerHelp.contains("[to Steve] [WeatherGod] /wg forecast <world>"));
	}

	@Test
	void weatherIsSetInOwnNamedOrAllWorlds() {
		// Without a world name the player's own world is used; rain starts the storm flag but no
		// thunder.
		assertEquals(List.of("[to Steve] [WeatherGod] Weather set to rain in: world"), as(steve, "wg rain"));
		assertTrue(world.hasStorm() && !world.isThundering());
		assertEquals(List.of("[WeatherGod] Weather set to storm in: world"), console("wg storm world"));
		assertTrue(world.isThundering());
		// ":all" applies the change to every world in one message.
		assertEquals(List.of("[to Steve] [WeatherGod] Weather set to sun in all worlds!"), as(steve, "wg sun :all"));
		assertFalse(world.hasStorm());
	}

	@Test
	void timeIsSetInOwnNamedOrAllWorlds() {
		assertEquals(List.of("[to Steve] [WeatherGod] Time set to night in: world"), as(steve, "wg night"));
		// night is 14000, sunrise 22000, sunset 12000 and day 0.
		assertEquals(14000, world.getTime());
		as(steve, "wg sunrise world");
		assertEquals(22000, world.getTime());
		assertEquals(List.of("[WeatherGod] Time set to sunset in all worlds!"), console("wg sunset :all"));
		assertEquals(12000, world.getTime());
		console("wg day world");
		assertEquals(0, world.getTime());
	}

	@Test
	void checkTellsWeatherAndTime() {
		// A new world has no storm and time 0, so it reads sunny and day.
		assertEquals(List.of("[to Steve] [WeatherGod] It's sunny! (day)"), as(steve, "wg check"));
		as(steve, "wg storm");
		as(steve, "wg night");
		assertEquals(List.of("[WeatherGod] It's stormy! (night)"), console("wg check world"));
	}

	@Test
	void forecastTellsTheNextWeatherFromTheDuration() {
		// 2400 ticks at 20 per second are 120 seconds, which is 2 minutes in real-time mode; the
		// world is sunny, so rain or storm comes next.
		as(steve, "wg wd 2400");
		assertEquals(List.of("[to Steve] [WeatherGod] Weather forecast for 'world':", "[to Steve] [WeatherGod] It's going to be rainy/stormy in ca. 2 minutes!"),
				as(steve, "wg forecast"));
	}

	@Test
	void durationsAreSetAndTheWeatherFollows() {
		as(steve, "wg wd 100");
		as(steve, "wg td 300");
		assertEquals(100, world.getWeatherDuration());
		assertEquals(300, world.getThunderDuration());
		// Each tick counts the weather duration down and flips the rain at 0; the thunder duration
		// of 300 has not yet run out, so the check reads rainy, not stormy.
		tick(100);
		assertEquals(List.of("[WeatherGod] It's rainy! (day)"), console("wg check world"));
	}

	@Test
	void statesListNormalWorldsOnly() {
		as(steve, "wg rain");
		// The nether world is left out of the list.
		assertEquals(List.of("[WeatherGod] States:", "[WeatherGod] world: rainy (day)"), console("wg states"));
	}

	@Test
	void reloadTakesHandEditsOfBothFiles() throws Exception {
		// The text replacements work only if the saved files hold these exact lines.
		edit("config.yml", "enable-tool: true", "enable-tool: false");
		edit("worlds.yml", "rain: true", "rain: false");
		assertEquals(List.of("[WeatherGod] Configs reloaded!"), console("wg reload"));
		assertEquals(List.of("[to Steve] [WeatherGod] Tool is disabled!"), as(steve, "wg tool"));
		assertEquals(List.of("[to Steve] [WeatherGod] Weather can't be set to rain in: world"), as(steve, "wg rain"));
		// The reload must not write the old value back over the hand edit.
		assertFalse(saved("worlds.yml").getBoolean("world.rain"));
	}

	@Test
	void setSavesWorldsYml() {
		assertEquals(List.of("[WeatherGod] Set!"), console("wg set world night false"));
		assertFalse(saved("worlds.yml").getBoolean("world.night"));
		// The world name is matched regardless of case.
		assertEquals(List.of("[to Steve] [WeatherGod] Set!"), as(steve, "wg set WORLD night true"));
		assertTrue(saved("worlds.yml").getBoolean("world.night"));
		assertEquals("[WeatherGod] World 'nowhere' not found!", console("wg set nowhere night true").get(0));
	}

	@Test
	void toolIsGiven() {
		assertEquals(List.of("[to Steve] [WeatherGod] Tool given!"), as(steve, "wg tool"));
		// 369 is the item id that the config's "tool" key holds.
		assertEquals(369, steve.getInventory().getItemInHand().getTypeId());
	}

	@Test
	void strikeHitsAPlayerOrAllButTheStriker() {
		assertEquals(List.of(STRUCK + "0.0, 64.0, 0.0", "[WeatherGod] Player 'Steve' got struck by a lightning!"), console("wg strike steve"));
		server.join("Alex", false);
		// With two players online, one strike is printed because the player who typed the command
		// is spared.
		assertEquals(List.of(STRUCK + "0.0, 64.0, 0.0", "[to Steve] [WeatherGod] All players (but you) got struck by a lightning!"), as(steve, "wg strike all"));
		// From the console both players are struck, so two strike lines and one message make 3
		// lines.
		assertEquals(3, console("wg strike all").size());
	}

	@Test
	void strikeToolStrikesOnTopOfTheTargetBlockOnRightClickOnly() {
		as(steve, "wg tool");
		// The target block is at 0, 64, 3, and the strike lands one block above it, at y 65.
		assertEquals(List.of(STRUCK + "0.0, 65.0, 3.0"), click(steve, Action.RIGHT_CLICK_BLOCK));
		assertEquals(List.of(), click(steve, Action.LEFT_CLICK_BLOCK));
	}

	@Test
	void weatherGuardCancelsForbiddenChanges() {
		console("wg set world rain false");
		// The command still reports success, but the guard cancels the WeatherChangeEvent, so no
		// storm starts.
		assertEquals(List.of("[to Steve] [WeatherGod] Weather set to rain in all worlds!"), as(steve, "wg rain :all"));
		assertFalse(world.hasStorm());
		as(steve, "wg wd 10");
		// After 10 ticks the duration runs out and tries to start rain; the guard cancels that as
		// well.
		tick(10);
		assertFalse(world.hasStorm());
	}

	@Test
	void timeGuardPutsAForbiddenNightBack() {
		console("wg set world night false");
		// 12020 ticks from time 0 take the world 20 ticks past the 12000 of sunset, so the check
		// reading day shows the guard moved the time out of night.
		tick(12020);
		assertEquals(List.of("[WeatherGod] It's sunny! (day)"), console("wg check world"));
	}

	@Test
	void refusalsChangeNothing() {
		// Not an op, so each of this player's permission checks fails.
		Player alex = server.join("Alex", false);
		List<String> refusal = List.of("[to Alex] [WeatherGod] You don't have permission to perform this command!");
		assertEquals(refusal, as(alex, "wg"));
		assertEquals(refusal, as(alex, "wg rain"));
		assertEquals(refusal, as(alex, "wg set world sun false"));
		assertFalse(world.hasStorm());
		// The refused set leaves the saved flag at its default of true.
		assertTrue(saved("worlds.yml").getBoolean("world.sun"));
	}
}
