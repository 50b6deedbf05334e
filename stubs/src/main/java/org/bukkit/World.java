// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit;

import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

/** A world's time (a day is 24000 ticks), rain, thunder and the ticks until each changes by itself. */
public class World {

	public enum Environment {
		NORMAL, NETHER, THE_END
	}

	private final Server server;
	private final String name;
	private final Environment environment;
	private long time;
	private boolean storm, thundering;
	private int weatherDuration, thunderDuration;

	World(Server server, String name, Environment environment) {
		this.server = server;
		this.name = name;
		this.environment = environment;
	}

	public String getName() {
		return name;
	}

	public Environment getEnvironment() {
		return environment;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time % 24000;
	}

	public boolean hasStorm() {
		return storm;
	}

	/** Thunder is heard only while it rains. */
	public boolean isThundering() {
		return thundering && storm;
	}

	public void setStorm(boolean storm) {
		WeatherChangeEvent event = new WeatherChangeEvent(this, storm);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			this.storm = storm;
		}
	}

	/** A storm is rain with thunder: thunder on a dry world also starts the rain. */
	public void setThundering(boolean thundering) {
		ThunderChangeEvent event = new ThunderChangeEvent(this, thundering);
		server.getPluginManager().callEvent(event);
		if (!event.isCancelled()) {
			this.thundering = thundering;
			if (thundering && !storm) {
				setStorm(true);
			}
		}
	}

	public int getWeatherDuration() {
		return weatherDuration;
	}

	public void setWeatherDuration(int ticks) {
		weatherDuration = ticks;
	}

	public int getThunderDuration() {
		return thunderDuration;
	}

	public void setThunderDuration(int ticks) {
		thunderDuration = ticks;
	}

	public void strikeLightning(Location location) {
		server.print("* Lightning strikes " + location);
	}

	/** One server tick: the time goes on, and a duration that runs out flips the rain or the thunder. */
	void tick() {
		setTime(time + 1);
		if (weatherDuration > 0 && --weatherDuration == 0) {
			setStorm(!storm);
		}
		if (thunderDuration > 0 && --thunderDuration == 0) {
			setThundering(!thundering);
		}
	}
}
