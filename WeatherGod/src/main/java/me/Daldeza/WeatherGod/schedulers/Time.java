/*
 * Checks every loaded world with a NORMAL environment every 20 ticks and sorts its clock into day,
 * sunset, night or sunrise. The scheduled task remembers the last phase seen for each world name.
 * When a world's phase differs from that, it fires a TimeChangeEvent through the plugin manager;
 * if a listener cancels it, the world's clock is pushed to the opposite phase instead. The first
 * sighting of a world only records its phase and fires nothing.
 */
package me.Daldeza.WeatherGod.schedulers;

import java.util.HashMap;
import java.util.Map;

import me.Daldeza.WeatherGod.WeatherGod;
import me.Daldeza.WeatherGod.events.TimeChangeEvent;

import org.bukkit.World;

public class Time {

    private WeatherGod plugin;

    /**
     * Scheduling starts right away, so the plugin's server and scheduler must be usable when this
     * object is constructed.
     */
    public Time(WeatherGod plugin) {
        this.plugin = plugin;
        schedule();
    }

    /**
     * Each call registers a separate repeating task, starting with no delay and with its own phase
     * map; the constructor already calls it once.
     */
    public void schedule() {
        plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
            // Keyed by world name and kept for as long as the task lives; entries are never
            // removed, so a world loaded again under the same name keeps its last recorded phase.
            private Map<String, String> worlds = new HashMap<String, String>();

            @Override
            public void run() {
                for(World world : plugin.getServer().getWorlds()) {
                    if (world.getEnvironment() == World.Environment.NORMAL) {
                        if (worlds.containsKey(world.getName())) {
                            if (!worlds.get(world.getName()).equalsIgnoreCase(getTime(world))) {
                                if (getTime(world).equalsIgnoreCase("day")) {
                                    TimeChangeEvent event = new TimeChangeEvent(world, false);

                                    plugin.getServer().getPluginManager().callEvent(event);

                                    if (event.isCancelled()) {
                                        // Cancelling the switch to day sets the clock to 14000,
                                        // the start of getTime's night range, and records night,
                                        // so the next run sees no change and fires nothing more.
                                        world.setTime(14000);
                                        worlds.put(world.getName(), "night");
                                    } else {
                                        worlds.put(world.getName(), "day");
                                    }
                                 } else if (getTime(world).equalsIgnoreCase("night")) {
                                    TimeChangeEvent event = new TimeChangeEvent(world, true);

                                    plugin.getServer().getPluginManager().callEvent(event);

                                    if (event.isCancelled()) {
                                        world.setTime(0);
                                        worlds.put(world.getName(), "day");
                                    } else {
                                        worlds.put(world.getName(), "night");
                                    }
                                } else if (getTime(world).equalsIgnoreCase("sunset")) {
                                    // Sunset fires with true, as night does, and a cancel resets
                                    // the clock to day rather than to night.
                                    TimeChangeEvent event = new TimeChangeEvent(world, true);

                                    plugin.getServer().getPluginManager().callEvent(event);

                                    if (event.isCancelled()) {
                                        world.setTime(0);
                                        worlds.put(world.getName(), "day");
                                    } else {
                                        worlds.put(world.getName(), "sunset");
                                    }
                                } else {
                                    TimeChangeEvent event = new TimeChangeEvent(world, false);

                                    plugin.getServer().getPluginManager().callEvent(event);

                                    if (event.isCancelled()) {
                                        world.setTime(14000);
                                        worlds.put(world.getName(), "night");
                                    } else {
                                        worlds.put(world.getName(), "sunrise");
                                    }
                                }
                            }
                        } else {
                            worlds.put(world.getName(), getTime(world));
                        }
                    }
                }
            }

            // Maps the world time into four ranges. For example, 13000 falls in [12000, 14000) and
            // gives sunset, while anything from 22000 up, or any negative value, gives sunrise.
            private String getTime(World world) {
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
        }, 0, 20);
    }

}
