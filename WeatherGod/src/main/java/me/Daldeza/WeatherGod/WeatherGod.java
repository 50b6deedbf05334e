/*
 * Plugin entry point that builds the shared state the listeners and commands read: chat prefixes,
 * the per-world worlds.yml settings and the Time scheduler. On enable it writes default settings
 * to both config files, then registers the player and world listeners and the weathergod command.
 * Helpers give case-insensitive config key lookups, permission checks that answer refusals in
 * chat, and text labels for a world's weather, time of day and next weather change, the last
 * returned as a label and a duration joined by a comma.
 */
package me.Daldeza.WeatherGod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.Daldeza.WeatherGod.commands.Commands;
import me.Daldeza.WeatherGod.listeners.PlayerListener;
import me.Daldeza.WeatherGod.listeners.WorldListener;
import me.Daldeza.WeatherGod.schedulers.Time;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WeatherGod extends JavaPlugin {
	
	public static final Logger logger = Logger.getLogger("Minecraft");
	public String console;
	public String prefix;
	public BukkitConfig worldsConfig;
	public Time time;
	public Map<Integer, Sign> signs = new HashMap<Integer, Sign>();
	
	@Override
	public void onDisable() {
		logger.info(console + "Disabled!");
		super.onDisable();
	}
	
	@Override
	public void onEnable() {
		// console is the plain log prefix; prefix wraps it in chat colours for messages sent to
		// players.
		console = "[" + this.getDescription().getName() + "] ";
		prefix = ChatColor.AQUA + console + ChatColor.YELLOW;
		// worldsConfig and time are created before loadConfigs and before the listeners are
		// registered, because the listeners read worldsConfig as soon as events arrive.
		worldsConfig = new BukkitConfig(this, "worlds");
		time = new Time(this);
		
		loadConfigs();
		getServer().getPluginManager().registerEvents(new PlayerListener(this), this);
		getServer().getPluginManager().registerEvents(new WorldListener(this), this);
        getCommand("weathergod").setExecutor(new Commands(this));
		
		logger.info(console + "Enabled!");
		super.onEnable();
	}
	
	
	public void loadConfigs() {
		this.getConfig().options().header("Configurations");
		this.getConfig().addDefault("enable-tool", true);
		this.getConfig().addDefault("tool", 369);
		this.getConfig().addDefault("forecast-realtime", true);
		// copyDefaults makes saveConfig write any missing default keys into the file while keeping
		// values already set there.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
		
		worldsConfig.get().options().header("Configurations -> worlds");
		for (World world : getServer().getWorlds()) {
			// Only normal overworld-type worlds get the five flags, so worlds of other
			// environments have no entries here.
			if (world.getEnvironment() == World.Environment.NORMAL) {
				worldsConfig.get().addDefault(world.getName() + ".sun", true);
				worldsConfig.get().addDefault(world.getName() + ".rain", true);
				worldsConfig.get().addDefault(world.getName() + ".storm", true);
				worldsConfig.get().addDefault(world.getName() + ".day", true);
				worldsConfig.get().addDefault(world.getName() + ".night", true);
			}
		}
		worldsConfig.get().options().copyDefaults(true);
		worldsConfig.save();
	}
	
	/**
	 * Rereads both files from disk, then loadConfigs adds defaults for any normal world that has
	 * no entry yet and saves again.
	 */
	public void reloadConfigs() {
		this.reloadConfig();
		worldsConfig.reload();
		loadConfigs();
	}
	
	
	/**
	 * Scans every key including nested paths such as world.rain, ignoring case, so WORLD.RAIN
	 * matches world.rain.
	 */
	public boolean containsKey(BukkitConfig config, String key) {
		List<String> keys = new ArrayList<String>();
		keys.addAll(config.get().getKeys(true));
		
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i).equalsIgnoreCase(key)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Same case-insensitive scan as containsKey, but returns the key as spelled in the file, or
	 * null when none matches; that spelling is the exact path the config stores.
	 */
	public String getOriginalKey(BukkitConfig config, String key) {
		List<String> keys = new ArrayList<String>();
		keys.addAll(config.get().getKeys(true));
		
		for (int i = 0; i < keys.size(); i++) {
			if (keys.get(i).equalsIgnoreCase(key)) {
				return keys.get(i);
			}
		}
		
		return null;
	}
	
	public boolean isInteger(String string) {
		try {
			Integer.parseInt(string);
			return true;
		} catch (NumberFormatException nfe) {
			return false;
		}
	}
	
	public boolean hasPermission(Player player, String permission){
		// Operators pass even without the node; on refusal the player is told in chat here, so
		// callers only need to return.
		if (player.hasPermission(permission) || player.isOp()){
			return true;
		} else {
			player.sendMessage(prefix + ChatColor.RED + "You don't have permission to perform this command!");
			return false;
		}
	}
	
	
	public String getWeather(World world) {
		// Thunder is checked first because a thundering world also reports hasStorm, so this order
		// makes storm win over rain.
		if (world.isThundering()) {
			return "storm";
		} else if (world.hasStorm() && !world.isThundering()) {
			return "rain";
		} else {
			return "sun";
		}
	}
	
	public String getTime(World world) {
		// World time counts ticks through a day: below 12000 is day, 12000 to 13999 sunset, 14000
		// to 21999 night, and values from 22000 on fall through to sunrise.
		if (world.getTime() >= 0 && world.getTime() < 12000) {
			return "day";
		} else if (world.getTime() >= 12000 && world.getTime() < 14000) {
			return "sunset";
		} else if (world.getTime() >= 14000 && world.getTime() < 22000) {
			return "night";
		} else {
			return "sunrise";
		}
	}
	
	/**
	 * With realtime the wait is given in real minutes at 20 ticks per second, otherwise in in-game
	 * hours at 1000 ticks each and days of 24 hours; each branch picks which change comes next and
	 * how far off it is.
	 */
	public String getWeatherForecast(World world, boolean realtime) {
		if (realtime) {
			if (getWeather(world).equalsIgnoreCase("sun")) {
				// In sun the weather countdown runs to the start of rain; for example 2500 ticks
				// gives 125 seconds, then 2 minutes, so rainy/stormy,2 minutes, while anything
				// under 1200 ticks gives any moment.
				int wd = world.getWeatherDuration(); // ticks
				int seconds = wd / 20;
				if (seconds >= 60) {
					int minutes = Math.round(seconds / 60);
					return "rainy/stormy,"+minutes+(minutes == 1 ? " minute" : " minutes");
				} else {
					return "rainy/stormy,any moment";
				}
			} else if (getWeather(world).equalsIgnoreCase("rain")) {
				int wd = world.getWeatherDuration(); // ticks
				int td = world.getThunderDuration(); // ticks
				// While raining, whichever countdown ends first decides the next state: the
				// weather timer ending stops the rain, the thunder timer ending starts a storm;
				// for example wd 6000 and td 9000 give 300 seconds, so sunny,5 minutes.
				if (wd < td) {
					int seconds = wd / 20;
					if (seconds >= 60) {
						int minutes = Math.round(seconds / 60);
						return "sunny,"+minutes+(minutes == 1 ? " minute" : " minutes");
					} else {
						return "sunny,any moment";
					}
				} else {
					int seconds = td / 20;
					if (seconds >= 60) {
						int minutes = Math.round(seconds / 60);
						return "stormy,"+minutes+(minutes == 1 ? " minute" : " minutes");
					} else {
						return "stormy,any moment";
					}
				}
			} else {
				int wd = world.getWeatherDuration(); // ticks
				int td = world.getThunderDuration(); // ticks
				// During a storm the same comparison applies, but the thunder timer ending first
				// leaves plain rain.
				if (wd < td) {
					int seconds = wd / 20;
					if (seconds >= 60) {
						int minutes = Math.round(seconds / 60);
						return "sunny,"+minutes+(minutes == 1 ? " minute" : " minutes");
					} else {
						return "sunny,any moment";
					}
				} else {
					int seconds = td / 20;
					if (seconds >= 60) {
						int minutes = Math.round(seconds / 60);
						return "rainy,"+minutes+(minutes == 1 ? " minute" : " minutes");
					} else {
						return "rainy,any moment";
					}
				}
			}
		} else {
			if (getWeather(world).equalsIgnoreCase("sun")) {
				int wd = world.getWeatherDuration(); // ticks
				// Integer division by 1000 ticks per in-game hour; for example 30000 ticks gives
				// 30 hours, then 1 day, and under 1000 ticks gives less than 1 hour.
				int hours = Math.round(wd / 1000);
				if (hours >= 1) {
					if (hours >= 24) {
						int days = Math.round(hours / 24);
						return "rainy/stormy,"+days+(days == 1 ? " day" : " days");
					} else {
						return "rainy/stormy,"+hours+(hours == 1 ? " hour" : " hours");
					}
				} else {
					return "rainy/stormy,less than 1 hour";
				}
			} else if (getWeather(world).equalsIgnoreCase("rain")) {
				int wd = world.getWeatherDuration(); // ticks
				int td = world.getThunderDuration(); // ticks
				// Same choice between the two countdowns as the realtime branch, measured in
				// in-game hours and days.
				if (wd < td) {
					int hours = Math.round(wd / 1000);
					if (hours >= 1) {
						if (hours >= 24) {
							int days = Math.round(hours / 24);
							return "sunny,"+days+(days == 1 ? " day" : " days");
						} else {
							return "sunny,"+hours+(hours == 1 ? " hour" : " hours");
						}
					} else {
						return "sunny,less than 1 hour";
					}
				} else {
					int hours = Math.round(td / 1000);
					if (hours >= 1) {
						if (hours >= 24) {
							int days = Math.round(hours / 24);
							return "stormy,"+days+(days == 1 ? " day" : " days");
						} else {
							return "stormy,"+hours+(hours == 1 ? " hour" : " hours");
						}
					} else {
						return "stormy,less than 1 hour";
					}
				}
			} else {
				int wd = world.getWeatherDuration(); // ticks
				int td = world.getThunderDuration(); // ticks
				if (wd < td) {
					int hours = Math.round(wd / 1000);
					if (hours >= 1) {
						if (hours >= 24) {
							int days = Math.round(hours / 24);
							return "sunny,"+days+(days == 1 ? " day" : " days");
						} else {
							return "sunny,"+hours+(hours == 1 ? " hour" : " hours");
						}
					} else {
						return "sunny,less than 1 hour";
					}
				} else {
					int hours = Math.round(td / 1000);
					if (hours >= 1) {
						if (hours >= 24) {
							int days = Math.round(hours / 24);
							return "rainy,"+days+(days == 1 ? " day" : " days");
						} else {
							return "rainy,"+hours+(hours == 1 ? " hour" : " hours");
						}
					} else {
						return "rainy,less than 1 hour";
					}
				}
			}
		}
	}
}
