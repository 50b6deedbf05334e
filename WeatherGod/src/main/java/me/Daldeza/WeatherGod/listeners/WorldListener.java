/*
 * Vetoes weather, thunder and the plugin's own time changes in a world when worlds.yml sets that
 * world's matching flag, such as world.rain, to false. A key missing from both the file and its
 * defaults reads as false from getBoolean, so changes in a world without entries are cancelled
 * too.
 */
package me.Daldeza.WeatherGod.listeners;

import me.Daldeza.WeatherGod.WeatherGod;
import me.Daldeza.WeatherGod.events.TimeChangeEvent;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WorldListener implements Listener {

	private WeatherGod plugin;
	
	public WorldListener(WeatherGod plugin) {
		this.plugin = plugin;
	}
	
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onWeatherChange(WeatherChangeEvent event) {
		World world = event.getWorld();
		boolean rain = event.toWeatherState(); // false = sunny, true = rainy
		
		if (rain) {
			// Cancelling keeps the current weather, so with rain disabled a sunny world stays
			// sunny.
			if (!plugin.worldsConfig.get().getBoolean(world.getName() + ".rain")) {
				event.setCancelled(true);
			}
		} else {
			if (!plugin.worldsConfig.get().getBoolean(world.getName() + ".sun")) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onThunderChange(ThunderChangeEvent event) {
		World world = event.getWorld();
		boolean storm = event.toThunderState(); // false = no thunder, true = stormy
		
		if (storm) {
			if (!plugin.worldsConfig.get().getBoolean(world.getName() + ".storm")) {
				event.setCancelled(true);
			}
		} else {
			// Thunder ending mid-storm would leave rain, so when rain is disabled the storm is
			// kept instead of stepping down to rain.
			if (plugin.getWeather(world).equalsIgnoreCase("storm") && !plugin.worldsConfig.get().getBoolean(world.getName() + ".rain")) {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler(priority=EventPriority.NORMAL)
	public void onTimeChange(TimeChangeEvent event) {
		World world = event.getWorld();
		// A night flag of false blocks the switch to night, keeping the world in day; the day flag
		// blocks the opposite switch.
		boolean night = event.toTime();  // false = day, true = night
		
		if (night) {
			if (!plugin.worldsConfig.get().getBoolean(world.getName() + ".night")) {
				event.setCancelled(true);
			}
		} else {
			if (!plugin.worldsConfig.get().getBoolean(world.getName() + ".day")) {
				event.setCancelled(true);
			}
		}
	}
}
