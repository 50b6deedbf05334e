package me.Daldeza.WeatherGod.Listeners;

import me.Daldeza.WeatherGod.WeatherGod;

import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WeatherChangeListener implements Listener {
	
	private WeatherGod plugin;
	
	public WeatherChangeListener(WeatherGod plugin) {
		this.plugin = plugin;
		// Registers itself on construction, so each new instance adds another set of handlers.
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
	
	@EventHandler
	public void onWeatherChange(WeatherChangeEvent event) {
		World world = event.getWorld();
		// True means the world is turning to rain, false means clearing to sun.
		boolean state = event.toWeatherState();
		
		// Cancels the change unless the target weather (sun or rain) is allowed for this world.
		
		if (plugin.getConfig().getBoolean("worlds." + world.getName() + ".sun")) {
			if (plugin.getConfig().getBoolean("worlds." + world.getName() + ".rain")) {
				if (state) { // true
					event.setCancelled(false);
				}
				else { // false
					event.setCancelled(false);
				}
			}
			else if (!plugin.getConfig().getBoolean("worlds." + world.getName() + ".rain")) {
				if (state) { // true
					event.setCancelled(true);
				}
				else { // false
					event.setCancelled(false);
				}
			}
		}
		
		else if (!plugin.getConfig().getBoolean("worlds." + world.getName() + ".sun")) {
			if (plugin.getConfig().getBoolean("worlds." + world.getName() + ".rain")) {
				if (state) { // true
					event.setCancelled(false);
				}
				else { // false
					event.setCancelled(true);
				}
			}
			else if (!plugin.getConfig().getBoolean("worlds." + world.getName() + ".rain")) {
				if (state) { // true
					event.setCancelled(true);
				}
				else { // false
					event.setCancelled(true);
				}
			}
		}
	}
	
	@EventHandler
	public void onThunderChange(ThunderChangeEvent event) {
		World world = event.getWorld();
		// Uses the same sun flag as onWeatherChange, so disallowing sun also stops a thunderstorm
		// from ending.
		boolean thundering = event.toThunderState();
		
		// Cancels the change unless the target state (sun or storm) is allowed for this world.
		
		if (plugin.getConfig().getBoolean("worlds." + world.getName() + ".sun")) {
			if (plugin.getConfig().getBoolean("worlds." + world.getName() + ".storm")) {
				if (thundering) {
					event.setCancelled(false);
				}
				else {
					event.setCancelled(false);
				}
			}
			else if (!plugin.getConfig().getBoolean("worlds." + world.getName() + ".storm")) {
				if (thundering) { 
					event.setCancelled(true);
				}
				else {
					event.setCancelled(false);
				}
			}
		}
		
		else if (!plugin.getConfig().getBoolean("worlds." + world.getName() + ".sun")) {
			if (plugin.getConfig().getBoolean("worlds." + world.getName() + ".storm")) { // true
				if (thundering) { // true - storm.
					event.setCancelled(false);
				}
				else { // false - no storm.
					event.setCancelled(true);
				}
			}
			else if (!plugin.getConfig().getBoolean("worlds." + world.getName() + ".storm")) {// false
				if (thundering) { // true - true
					event.setCancelled(true);
				}
				else { // false - false
					event.setCancelled(true);
				}
			}
		}
	}
	
	/**
	 * Holds the last requested state from any world; the check handlers also run for cancelled
	 * events, so it may describe weather that was blocked.
	 */
	public String msg = "";
	/*
	 * Handle the weather change event so msg describes
	 * the new weather.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onWeatherChangeCheck(WeatherChangeEvent event) {
		boolean raining = event.toWeatherState();

		if (raining == false) {
			msg = "It's sunny!";
		} else if (raining == true) {
			msg = "It's raining!";
		}
	}
	
	/*
	 * Handle the thunder change event so msg reports
	 * a starting storm.
	 */
	@EventHandler(priority = EventPriority.NORMAL)
	public void onThunderChangeCheck(ThunderChangeEvent event) {
		// Only the start of a storm updates msg; a storm ending leaves the previous text.
		boolean thundering = event.toThunderState();
		
		if (thundering) {
			msg = "It's storming!";
		}
	}
}
