/*
 * Covers refusals, unknown names, bad arguments, the arithmetic of both forecast modes and the
 * guards' handling of each weather flip. It uses the same helpers and fresh server as JobsTest.
 * The forecast helper sets up a world with one weather command and two duration commands, then
 * reads the forecast from the console.
 */
package me.Daldeza.WeatherGod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest extends ServerTest {

	/**
	 * The executor returns false for bad arguments, and PluginCommand.execute then sends this
	 * usage line; the console gets it without the player prefix.
	 */
	private static final String USAGE = "/wg [help|sun|rain|storm|day|night|sunrise|sunset|check|forecast|states|reload|tool|strike|set|wd|td] ...";

	@Test
	void forbiddenStatesAreRefusedAndNothingChanges() {
		console("wg set world storm false");
		console("wg set world night false");
		console("wg set world day false");
		assertEquals(List.of("[to Steve] [WeatherGod] Weather can't be set to storm in: world"), as(steve, "wg storm"));
		assertEquals(List.of("[WeatherGod] Time can't be set to sunset in: world"), console("wg sunset world"));
		assertEquals(List.of("[to Steve] [WeatherGod] Time can't be set to sunrise in: world"), as(steve, "wg sunrise"));
		assertFalse(world.hasStorm());
		// Each refused command leaves the world dry at time 0.
		assertEquals(0, world.getTime());
	}

	@Test
	void unknownWorldsAndPlayersAreNamed() {
		assertEquals(List.of("[WeatherGod] World 'nowhere' not found!"), console("wg rain nowhere"));
		assertEquals(List.of("[to Steve] [WeatherGod] World 'nowhere' not found!"), as(steve, "wg forecast nowhere"));
		assertEquals(List.of("[to Steve] [WeatherGod] Player 'Bob' not found!"), as(steve, "wg strike Bob"));
	}

	@Test
	void badArgumentsGetTheUsage() {
		// "maybe" is not a boolean, "snow" is not a flag and "now" is an extra argument, so each
		// of the three gets the usage line.
		assertEquals(List.of(USAGE), console("wg set world night maybe"));
		assertEquals(List.of("[to Steve] " + USAGE), as(steve, "wg set world snow true"));
		assertEquals(List.of("[to Steve] " + USAGE), as(steve, "wg sun world now"));
		assertTrue(saved("worlds.yml").getBoolean("world.night"));
	}

	/**
	 * Sets the weather first and the two durations after it, then returns the second forecast line
	 * with its fixed prefix cut off.
	 */
	private String forecast(String weather, int weatherDuration, int thunderDuration) {
		as(steve, "wg " + weather);
		as(steve, "wg wd " + weatherDuration);
		as(steve, "wg td " + thunderDuration);
		return console("wg forecast world").get(1).replace("[WeatherGod] It's going to be ", "");
	}

	@Test
	void realtimeForecastFollowsTheEarlierChange() {
		// In real-time mode 1200 ticks are one minute. 1199 is under a minute, hence "any moment".
		// With rain at 6000 and thunder at 600 the thunder change comes first, so stormy is next.
		// With a storm at 6000 and thunder at 3600, thunder ends first, so rain is left in
		// 3600/1200 = 3 minutes.
		assertEquals("rainy/stormy in any moment!", forecast("sun", 1199, 0));
		assertEquals("sunny in ca. 1 minute!", forecast("rain", 1200, 6000));
		assertEquals("stormy in any moment!", forecast("rain", 6000, 600));
		assertEquals("sunny in any moment!", forecast("storm", 600, 6000));
		assertEquals("rainy in ca. 3 minutes!", forecast("storm", 6000, 3600));
	}

	@Test
	void gameTimeForecastTellsHoursAndDays() throws Exception {
		edit("config.yml", "forecast-realtime: true", "forecast-realtime: false");
		console("wg reload");
		// In game-time mode 1000 ticks are one hour and 24000 one day, so 48000 gives 2 days and
		// 999 gives less than 1 hour.
		assertEquals("rainy/stormy in ca. 2 days!", forecast("sun", 48000, 0));
		assertEquals("rainy/stormy in less than 1 hour!", forecast("sun", 999, 0));
		assertEquals("sunny in ca. 1 hour!", forecast("rain", 1000, 6000));
		// The thunder change at 24000 comes before the weather change at 30000, so the result is
		// stormy in 1 day.
		assertEquals("stormy in ca. 1 day!", forecast("rain", 30000, 24000));
		assertEquals("sunny in ca. 5 hours!", forecast("storm", 5000, 6000));
		assertEquals("rainy in less than 1 hour!", forecast("storm", 6000, 500));
	}

	@Test
	void timeGuardPutsAForbiddenDayBackToNight() {
		console("wg set world day false");
		as(steve, "wg night");
		// From night at 14000, 8020 ticks reach 22020, past the 22000 of sunrise; the check still
		// reads night.
		tick(8020);
		assertEquals(List.of("[WeatherGod] It's sunny! (night)"), console("wg check world"));
	}

	@Test
	void weatherGuardKeepsForbiddenThunderAndSunAway() {
		console("wg set world storm false");
		// Thundering would also start the rain; the guard keeps both away.
		as(steve, "wg td 5");
		tick(5);
		assertFalse(world.hasStorm());

		console("wg set world storm true");
		as(steve, "wg storm");
		console("wg set world rain false");
		// Ending thunder would leave only rain, which is forbidden, so the storm stays.
		as(steve, "wg td 5");
		tick(5);
		assertTrue(world.isThundering());

		console("wg set world sun false");
		// Ending the rain would bring sun, which is forbidden, so the rain stays.
		as(steve, "wg wd 5");
		tick(5);
		assertTrue(world.hasStorm());
	}

	@Test
	void strikeToolRefusesOthersAndNeedsTheTool() {
		// A player joins empty-handed, so clicking without the tool prints nothing, even for an
		// op.
		assertEquals(List.of(), click(steve, Action.RIGHT_CLICK_AIR));
		Player alex = server.join("Alex", false);
		// Holding the tool is not enough: the non-op fails the permission check.
		alex.getInventory().addItem(new ItemStack(369));
		assertEquals(List.of("[to Alex] [WeatherGod] You do not have permission to use this command!"), click(alex, Action.RIGHT_CLICK_BLOCK));
	}
}
