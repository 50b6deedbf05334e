/*
 * Handles every form of the weathergod command by dispatching first on the sender type, then on
 * the argument count (0, 1, 2 or 4), and finally on the first argument. Players pass a
 * hasPermission check for each subcommand and can act on the world they stand in. The console
 * branch skips permission checks and must always name a world. A single-world weather or time
 * change goes ahead only when worldsConfig holds true under '<world>.<flag>'. The ':all' forms
 * change every NORMAL world without reading worldsConfig, and set writes those flags and saves
 * them at once.
 */
package me.Daldeza.WeatherGod.commands;

import me.Daldeza.WeatherGod.WeatherGod;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.World.Environment;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Implements Bukkit's CommandExecutor, so once it is registered the server calls onCommand for the
 * command. The class keeps no state besides the plugin reference, and it reads the prefix, configs
 * and weather helpers from WeatherGod on every use.
 */
public class Commands implements CommandExecutor
{	
	/**
	 * Shared plugin instance. Every branch reaches prefix, hasPermission, worldsConfig, getConfig,
	 * getWeather, getTime and getWeatherForecast through it rather than caching any of them here.
	 */
	private WeatherGod plugin;
	
	/**
	 * Only stores the reference. Nothing here checks it for null, so a null plugin would fail on
	 * its first use inside onCommand.
	 */
	public Commands(WeatherGod plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * Returning true tells Bukkit the input was handled, while false makes it print the command's
	 * usage text. Every matched subcommand returns true, even when the permission check fails or a
	 * world or player is not found. False therefore comes only from an unknown subcommand, an
	 * unsupported argument count, a bad set flag or value, or a sender that is neither a player
	 * nor the console.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		// Only Player and ConsoleCommandSender are handled. Any other kind of sender skips both
		// branches and reaches the final return false.
		if(sender instanceof Player)
		{
			Player player = (Player) sender;
			
			// Compares the Command object's own label rather than the label parameter, so this
			// branch is taken whichever alias of the command was typed.
			if(command.getLabel().equalsIgnoreCase("weathergod"))
			{
				// With no arguments, plugin information is printed from the plugin description.
				if(args.length == 0)
				{
					// Each subcommand below checks its own node in the form
					// 'weatherGod.<subcommand>' in the same way. When hasPermission returns false,
					// this method sends no message of its own.
					if(plugin.hasPermission(player, "weatherGod"))
					{
						player.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "WeatherGod:");
						player.sendMessage(plugin.prefix + "Version: " + plugin.getDescription().getVersion());
						// Only the first entry of the description's author list is shown.
						player.sendMessage(plugin.prefix + "Authors: " + plugin.getDescription().getAuthors().get(0));
						// The website is shown in blue after the prefix. If the description has no
						// website, string concatenation prints 'null' in its place.
						player.sendMessage(plugin.prefix + "Website: " + ChatColor.BLUE + plugin.getDescription().getWebsite());
						player.sendMessage(plugin.prefix + "Type '/wg help' for more help!");
					}
					
					// Returned whatever the permission result was, so a player who is denied never
					// sees the usage text.
					return true;
				}
				
				else if(args.length == 1)
				{					
					// The player help lists tool and forecast, which the console help text below
					// leaves out.
					if(args[0].equalsIgnoreCase("help"))
					{
						if(plugin.hasPermission(player, "weatherGod.help"))
						{
							player.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "Help:");
							// For a player the <world> part is optional. The one-argument forms
							// act on the player's current world, and the two-argument forms take a
							// world name or ':all'.
							player.sendMessage(plugin.prefix + "/wg sun <world>");
							player.sendMessage(plugin.prefix + "/wg rain <world>");
							player.sendMessage(plugin.prefix + "/wg storm <world>");
							player.sendMessage(plugin.prefix + "/wg day <world>");
							player.sendMessage(plugin.prefix + "/wg night <world>");
							player.sendMessage(plugin.prefix + "/wg sunrise <world>");
							player.sendMessage(plugin.prefix + "/wg sunset <world>");
							player.sendMessage(plugin.prefix + "/wg check <world>");
							player.sendMessage(plugin.prefix + "/wg forecast <world>");
							player.sendMessage(plugin.prefix + "/wg reload");
							player.sendMessage(plugin.prefix + "/wg states");
							player.sendMessage(plugin.prefix + "/wg tool");
							player.sendMessage(plugin.prefix + "/wg strike <player> || all");
							player.sendMessage(plugin.prefix + "/wg set <world> sun/rain/storm/day/night true/false");
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sun"))
					{
						if(plugin.hasPermission(player, "weatherGod.sun"))
						{
							// One-argument forms target the world the player is standing in, not a
							// named world.
							World world = player.getWorld();
							
							// Bukkit's getBoolean returns false for a missing path, so a world
							// with no entry in worldsConfig refuses the change just as if its flag
							// were false. The key is built from the world's name; for example, a
							// world named 'world' is checked under 'world.sun'.
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".sun"))
							{
								// Sun only clears the storm flag; the thundering flag is left as
								// it was.
								world.setStorm(false);
								player.sendMessage(plugin.prefix + "Weather set to sun in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to sun in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("rain"))
					{
						if(plugin.hasPermission(player, "weatherGod.rain"))
						{
							World world = player.getWorld();
							
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".rain"))
							{
								// Thundering is switched off before storm is switched on. That way
								// a running thunderstorm turns into plain rain instead of staying
								// a storm.
								world.setThundering(false);
								world.setStorm(true);
								player.sendMessage(plugin.prefix + "Weather set to rain in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to rain in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("storm"))
					{
						if(plugin.hasPermission(player, "weatherGod.storm"))
						{
							World world = player.getWorld();
	
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".storm"))
							{
								// A storm needs both flags: storm gives the precipitation and
								// thundering gives the thunder.
								world.setStorm(true);
								world.setThundering(true);
								player.sendMessage(plugin.prefix + "Weather set to storm in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to storm in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("day"))
					{
						if(plugin.hasPermission(player, "weatherGod.day"))
						{
							World world = player.getWorld();
							
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".day"))
							{
								// Tick 0 of the 24000-tick day is morning, and the change applies
								// only to this world.
								world.setTime(0);
								player.sendMessage(plugin.prefix + "Time set to day in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to day in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("night"))
					{
						if(plugin.hasPermission(player, "weatherGod.night"))
						{
							World world = player.getWorld();
							
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".night"))
							{
								// 14000 ticks sets the world to night, later in the cycle than the
								// 12000 used for sunset.
								world.setTime(14000);
								player.sendMessage(plugin.prefix + "Time set to night in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to night in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sunrise"))
					{
						if(plugin.hasPermission(player, "weatherGod.sunrise"))
						{
							World world = player.getWorld();
							
							// sunrise is governed by the world's "day" setting
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".day"))
							{
								// 22000 ticks is near the end of the night, before the day wraps
								// back to 0, so the sun comes up soon after.
								world.setTime(22000);
								player.sendMessage(plugin.prefix + "Time set to sunrise in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to sunrise in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sunset"))
					{
						if(plugin.hasPermission(player, "weatherGod.sunset"))
						{
							World world = player.getWorld();
							
							// sunset is governed by the world's "night" setting
							if(plugin.worldsConfig.get().getBoolean(world.getName() + ".night"))
							{
								// 12000 ticks is the start of dusk, halfway through the 24000-tick
								// day.
								world.setTime(12000);
								player.sendMessage(plugin.prefix + "Time set to sunset in: " + world.getName());
							}
							
							else
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to sunset in: " + world.getName());
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("check"))
					{
						if(plugin.hasPermission(player, "weatherGod.check"))
						{
							World world = player.getWorld();
							
							// Builds an adjective from getWeather's text by appending 'ny' when it
							// is 'sun' and 'y' otherwise. So 'sun' reads 'sunny', and if
							// getWeather returns 'rain' the message says 'It's rainy!'. getWeather
							// is called twice, and getTime's text is added in brackets.
							player.sendMessage(plugin.prefix + "It's " + plugin.getWeather(world) + (plugin.getWeather(world).equalsIgnoreCase("sun") ? "ny" : "y") + "! (" + plugin.getTime(world) + ")");
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("reload"))
					{
						if(plugin.hasPermission(player, "weatherGod.reload"))
						{
							// Triggers the plugin's reload. Every later branch here reads
							// worldsConfig through get() at the moment it is used instead of
							// holding its own copy.
							plugin.reloadConfigs();
							player.sendMessage(plugin.prefix + "Configs reloaded!");
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("states"))
					{
						if(plugin.hasPermission(player, "weatherGod.states"))
						{
							player.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "States:");
							
							// Lists only worlds whose environment is NORMAL, so nether and end
							// worlds are skipped. Each line carries the world name followed by the
							// same text the check subcommand builds.
							for(World world : plugin.getServer().getWorlds())
							{
								if(world.getEnvironment() == Environment.NORMAL)
									player.sendMessage(plugin.prefix + world.getName() + ": " + plugin.getWeather(world) + (plugin.getWeather(world).equalsIgnoreCase("sun") ? "ny" : "y") + " (" + plugin.getTime(world) + ")");
							}
						}

						return true;
					}
					
					else if(args[0].equalsIgnoreCase("tool"))
					{
						if(plugin.hasPermission(player, "weatherGod.tool"))
						{
							// The tool is handed out only while 'enable-tool' in the main config
							// is true. Otherwise the player gets the red 'disabled' message.
							if(plugin.getConfig().getBoolean("enable-tool"))
							{
								// The item comes from the integer stored under 'tool', passed to
								// ItemStack's numeric-id constructor, which gives a stack of one.
								player.getInventory().addItem(new ItemStack(plugin.getConfig().getInt("tool")));
								player.sendMessage(plugin.prefix + "Tool given!");
							}
							
							else player.sendMessage(plugin.prefix + ChatColor.RED + "Tool is disabled!");
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("forecast"))
					{
						if(plugin.hasPermission(player, "weatherGod.forecast"))
						{
							// Uses the player's current world; the two-argument forecast below
							// does the same for a named world.
							World world = player.getWorld();
							
							// 'forecast-realtime' picks the mode passed to getWeatherForecast and
							// also the phrase that drops the 'ca.' qualifier: 'any moment' in
							// realtime mode, 'less than 1 hour' otherwise. Each split(',') takes
							// the weather from index 0 and the time from index 1, and
							// getWeatherForecast is called four times to build one line. For a
							// result such as 'rain,5 minutes', the line reads 'It's going to be
							// rain in ca. 5 minutes!'.
							player.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "Weather forecast for '" + world.getName() + "':");
							
							// the forecast comes as "<weather>,<time until it changes>"
							if(plugin.getConfig().getBoolean("forecast-realtime"))
								player.sendMessage(plugin.prefix + "It's going to be " + plugin.getWeatherForecast(world, true).split(",")[0] 
										+ (plugin.getWeatherForecast(world, true).split(",")[1].equalsIgnoreCase("any moment") 
												? " in " + plugin.getWeatherForecast(world, true).split(",")[1] : " in ca. " 
														+ plugin.getWeatherForecast(world, true).split(",")[1]) + "!");
							
							else player.sendMessage(plugin.prefix + "It's going to be " + plugin.getWeatherForecast(world, false).split(",")[0]
									+ (plugin.getWeatherForecast(world, false).split(",")[1].equalsIgnoreCase("less than 1 hour")
											? " in " + plugin.getWeatherForecast(world, false).split(",")[1] : " in ca. "
													+ plugin.getWeatherForecast(world, false).split(",")[1]) + "!");
						}
						
						// Returned for the forecast branch whatever the permission result was.
						return true;
					}
				}
				
				else if(args.length == 2)
				{
					// Two-argument forms take either a world name or the literal ':all' as the
					// second argument.
					if(args[0].equalsIgnoreCase("sun"))
					{
						if(plugin.hasPermission(player, "weatherGod.sun"))
						{
							// ':all' is matched case-insensitively and bypasses worldsConfig
							// entirely, so every loaded NORMAL world changes even if its flag is
							// false.
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									// Non-NORMAL worlds are skipped here, the same filter the
									// states listing uses.
									if(world.getEnvironment() == Environment.NORMAL)
										world.setStorm(false);
								}
								
								player.sendMessage(plugin.prefix + "Weather set to sun in all worlds!");
							}
							
							else
							{
								// Looks the world up by the typed name; a name that matches no
								// loaded world gives null.
								World world = plugin.getServer().getWorld(args[1]);
								
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
									
									// The early return keeps a null world away from
									// world.getName() below.
									return true;
								}

								// The flag key uses the loaded world's own name rather than
								// args[1] as it was typed.
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".sun"))
								{
									world.setStorm(false);
									player.sendMessage(plugin.prefix + "Weather set to sun in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to sun in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("rain"))
					{
						if(plugin.hasPermission(player, "weatherGod.rain"))
						{
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									if(world.getEnvironment() == Environment.NORMAL)
									{
										// Same order as the one-argument rain: thunder off first,
										// then storm on.
										world.setThundering(false);
										world.setStorm(true);
									}
								}
								
								player.sendMessage(plugin.prefix + "Weather set to rain in all worlds!");
							}
							
							else
							{
								World world = plugin.getServer().getWorld(args[1]);
								
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
									
									return true;
								}
								
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".rain"))
								{
									world.setThundering(false);
									world.setStorm(true);
									player.sendMessage(plugin.prefix + "Weather set to rain in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to rain in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("storm"))
					{
						if(plugin.hasPermission(player, "weatherGod.storm"))
						{
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									if(world.getEnvironment() == Environment.NORMAL)
									{
										// Both flags are set in every NORMAL world, with no
										// worldsConfig check.
										world.setStorm(true);
										world.setThundering(true);
									}
								}
								
								player.sendMessage(plugin.prefix + "Weather set to storm in all worlds!");
							}
							
							else
							{
								World world = plugin.getServer().getWorld(args[1]);
								
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
									
									return true;
								}
								
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".storm"))
								{
									world.setStorm(true);
									world.setThundering(true);
									player.sendMessage(plugin.prefix + "Weather set to storm in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to storm in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("day"))
					{
						if(plugin.hasPermission(player, "weatherGod.day"))
						{
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									// Every NORMAL world jumps to tick 0 regardless of its 'day'
									// flag.
									if(world.getEnvironment() == Environment.NORMAL)
										world.setTime(0);
								}
								
								player.sendMessage(plugin.prefix + "Time set to day in all worlds!");
							}

							else
							{
								World world = plugin.getServer().getWorld(args[1]);
								
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");

									return true;
								}
								
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".day"))
								{
									world.setTime(0);
									player.sendMessage(plugin.prefix + "Time set to day in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to day in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("night"))
					{
						if(plugin.hasPermission(player, "weatherGod.night"))
						{
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									// Every NORMAL world is set to tick 14000 regardless of its
									// 'night' flag.
									if(world.getEnvironment() == Environment.NORMAL)
										world.setTime(14000);
								}
								
								player.sendMessage(plugin.prefix + "Time set to night in all worlds!");
							}

							else
							{
								World world = plugin.getServer().getWorld(args[1]);
						
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
									
									return true;
								}
								
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".night"))
								{
									world.setTime(14000);
									player.sendMessage(plugin.prefix + "Time set to night in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to night in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sunrise"))
					{
						if(plugin.hasPermission(player, "weatherGod.sunrise"))
						{
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									// Every NORMAL world is set to tick 22000 with no flag check.
									if(world.getEnvironment() == Environment.NORMAL)
										world.setTime(22000);
								}
								
								player.sendMessage(plugin.prefix + "Time set to sunrise in all worlds!");
							}
							
							else
							{
								World world = plugin.getServer().getWorld(args[1]);
								
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
									
									return true;
								}
								
								// Sunrise is gated by the world's 'day' flag, as in its
								// one-argument form.
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".day"))
								{
									world.setTime(22000);
									player.sendMessage(plugin.prefix + "Time set to sunrise in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to sunrise in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sunset"))
					{
						if(plugin.hasPermission(player, "weatherGod.sunset"))
						{
							if(args[1].equalsIgnoreCase(":all"))
							{
								for(World world : plugin.getServer().getWorlds())
								{
									if(world.getEnvironment() == Environment.NORMAL)
										world.setTime(12000);
								}
								
								player.sendMessage(plugin.prefix + "Time set to sunset in all worlds!");
							}
							
							else
							{
								World world = plugin.getServer().getWorld(args[1]);
								
								if(world == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
									
									return true;
								}
								
								// Sunset is gated by the world's 'night' flag, as in its
								// one-argument form.
								if(plugin.worldsConfig.get().getBoolean(world.getName() + ".night"))
								{
									world.setTime(12000);
									player.sendMessage(plugin.prefix + "Time set to sunset in: " + world.getName());
								}
								
								else
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to sunset in: " + world.getName());
								}
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("check"))
					{
						if(plugin.hasPermission(player, "weatherGod.check"))
						{
							// Here check takes a named world. ':all' has no special meaning for
							// check and is looked up as a world name.
							World world = plugin.getServer().getWorld(args[1]);
							
							if(world == null)
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
								
								return true;
							}
							
							player.sendMessage(plugin.prefix + "It's " + plugin.getWeather(world) + (plugin.getWeather(world).equalsIgnoreCase("sun") ? "ny" : "y") + "! (" + plugin.getTime(world) + ")");
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("strike"))
					{	
						if(plugin.hasPermission(player, "weatherGod.strike"))
						{
							// The keyword here is 'all', not ':all' as in the world commands, and
							// it is matched case-insensitively.
							if(args[1].equalsIgnoreCase("all"))
							{
								for(Player target : plugin.getServer().getOnlinePlayers())
								{
									// Leaves out the issuing player by comparing names
									// case-insensitively, so the sender is never struck.
									if(!target.getName().equalsIgnoreCase(player.getName()))
									{
										World world = target.getWorld();
										// strikeLightning creates real lightning at the target's
										// location, not just a visual effect, so it can hurt the
										// target.
										world.strikeLightning(target.getLocation());
									}
								}
								
								player.sendMessage(plugin.prefix + "All players (but you) got struck by a lightning!");
							}
							
							else
							{
								// getPlayerExact needs the full player name. A partial name gives
								// null and the not-found message.
								Player target = plugin.getServer().getPlayerExact(args[1]);
								
								if(target == null)
								{
									player.sendMessage(plugin.prefix + ChatColor.RED + "Player '" + args[1] + "' not found!");
									
									return true;
								}

								target.getWorld().strikeLightning(target.getLocation());
								// The confirmation uses the target's display name, which can
								// differ from the name that was typed.
								player.sendMessage(plugin.prefix + "Player '" + target.getDisplayName() + "' got struck by a lightning!");
							}
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("forecast"))
					{
						if(plugin.hasPermission(player, "weatherGod.forecast"))
						{
							World world = plugin.getServer().getWorld(args[1]);
							
							if(world == null)
							{
								player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
								
								return true;
							}
							
							player.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "Weather forecast for '" + world.getName() + "':");
							
							if(plugin.getConfig().getBoolean("forecast-realtime"))
								player.sendMessage(plugin.prefix + "It's going to be " + plugin.getWeatherForecast(world, true).split(",")[0]
										+ (plugin.getWeatherForecast(world, true).split(",")[1].equalsIgnoreCase("any moment") 
												? " in " + plugin.getWeatherForecast(world, true).split(",")[1] : " in ca. " 
														+ plugin.getWeatherForecast(world, true).split(",")[1]) + "!");
							
							else player.sendMessage(plugin.prefix + "It's going to be " + plugin.getWeatherForecast(world, false).split(",")[0]
									+ (plugin.getWeatherForecast(world, false).split(",")[1].equalsIgnoreCase("less than 1 hour")
											? " in " + plugin.getWeatherForecast(world, false).split(",")[1] : " in ca. "
													+ plugin.getWeatherForecast(world, false).split(",")[1]) + "!");
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("wd"))
					{
						// Sets the weather duration, in ticks, of the player's current world. A
						// non-numeric argument makes Integer.parseInt throw NumberFormatException,
						// which this method does not catch.
						player.getWorld().setWeatherDuration(Integer.parseInt(args[1]));
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("td"))
					{
						// Same for the thunder duration. Neither wd nor td appears in the help
						// text.
						player.getWorld().setThunderDuration(Integer.parseInt(args[1]));
						return true;
					}
				}
				
				else if(args.length == 4)
				{
					// Four arguments mean set <world> <flag> <value>, which edits worldsConfig
					// rather than the world itself. Three arguments, or more than four, fall
					// through to false.
					if(args[0].equalsIgnoreCase("set"))
					{
						if(plugin.hasPermission(player, "weatherGod.set"))
						{
							// Whether the world exists is judged by the keys of worldsConfig
							// through containsKey, not by the loaded worlds. A loaded world with
							// no entry in the file is therefore reported as not found.
							if(plugin.containsKey(plugin.worldsConfig, args[1]))
							{
								// A String switch compares with equals, so the flag name is
								// case-sensitive, unlike every other argument. 'sun' works, but
								// 'Sun' reaches default and returns false.
								switch(args[2])
								{
									case "sun":
									{
										// Accepts 'true' or '1' to turn the flag on and 'false' or
										// '0' to turn it off, case-insensitively. Any other value
										// returns false, so Bukkit prints the usage.
										if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
										{ 
											// The path is built from getOriginalKey's result for
											// args[1] plus '.sun', not from args[1] as typed.
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".sun", true);
											// Saved straight after the change, so the new flag is
											// written out before the confirmation is sent.
											plugin.worldsConfig.save();
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
										{
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".sun", false);
											plugin.worldsConfig.save();
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else return false;
										
										// break leads to the shared return true after the switch.
										break;
									}
									
									case "rain":
									{
										if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
										{
											// Same pattern as sun, writing the '.rain' flag that
											// the rain commands read.
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".rain", true);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
										{
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".rain", false);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else return false;
										
										break;
									}
									
									case "storm":
									{
										if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
										{
											// Writes the '.storm' flag read by the storm commands.
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".storm", true);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
										{
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".storm", false);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else return false;
										
										break;
									}
									
									case "day":
									{
										if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
										{
											// The '.day' flag governs both the day and sunrise
											// commands.
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".day", true);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
										{
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".day", false);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else return false;
										
										break;
									}
									
									case "night":
									{
										if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
										{
											// The '.night' flag governs both the night and sunset
											// commands.
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".night", true);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
										{
											plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".night", false);
											plugin.worldsConfig.save();	
											player.sendMessage(plugin.prefix + "Set!");
										}
										
										else return false;
										
										break;
									}
									
									default:
										// An unknown flag name returns false and leaves
										// worldsConfig unchanged.
										return false;
								}
							}
							
							else
							{
								// Reached when containsKey finds no entry for args[1]. The second
								// message points the user to reload and try again.
								player.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
								player.sendMessage(plugin.prefix + ChatColor.RED + "Type '/wg reload' and try it again if you ensured that world '" + args[1] + "' really exists!");
							}
						}
						
						// True for every set outcome except an unknown flag or value, which return
						// false inside the switch.
						return true;
					}
				}
			}
		}
		
		else if(sender instanceof ConsoleCommandSender)
		{
			// The console gets the same subcommands without permission checks. Each weather or
			// time change needs a world name or ':all', and there are no one-argument forms for
			// them.
			if(command.getLabel().equalsIgnoreCase("weathergod"))
			{
				// Same plugin information as the player branch, with no permission check.
				if(args.length == 0)
				{
					sender.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "WeatherGod:");
					sender.sendMessage(plugin.prefix + "Version: " + plugin.getDescription().getVersion());
					sender.sendMessage(plugin.prefix + "Authors: " + plugin.getDescription().getAuthors().get(0));
					sender.sendMessage(plugin.prefix + "Website: " + ChatColor.BLUE + plugin.getDescription().getWebsite());
					sender.sendMessage(plugin.prefix + "Type '/wg help' for more help!");
					
					return true;
				}
				
				else if(args.length == 1)
				{					
					// The console help lists neither tool nor forecast.
					if(args[0].equalsIgnoreCase("help"))
					{
						sender.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "Help:");
						sender.sendMessage(plugin.prefix + "/wg sun <world>");
						sender.sendMessage(plugin.prefix + "/wg rain <world>");
						sender.sendMessage(plugin.prefix + "/wg storm <world>");
						sender.sendMessage(plugin.prefix + "/wg day <world>");
						sender.sendMessage(plugin.prefix + "/wg night <world>");
						sender.sendMessage(plugin.prefix + "/wg sunrise <world>");
						sender.sendMessage(plugin.prefix + "/wg sunset <world>");
						sender.sendMessage(plugin.prefix + "/wg check <world>");
						sender.sendMessage(plugin.prefix + "/wg reload");
						sender.sendMessage(plugin.prefix + "/wg states");
						sender.sendMessage(plugin.prefix + "/wg strike <player> || all");
						sender.sendMessage(plugin.prefix + "/wg set <world> sun/rain/storm/day/night true/false");
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("reload"))
					{
						// The console can reload without any permission node.
						plugin.reloadConfigs();
						sender.sendMessage(plugin.prefix + "Configs reloaded!");
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("states"))
					{
						sender.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "States:");
						
						for(World world : plugin.getServer().getWorlds())
						{
							// Same NORMAL-only listing and text as the player form.
							if(world.getEnvironment() == Environment.NORMAL) 
								sender.sendMessage(plugin.prefix + world.getName() + ": " + plugin.getWeather(world) + (plugin.getWeather(world).equalsIgnoreCase("sun") ? "ny" : "y") + " (" + plugin.getTime(world) + ")");
						}
						
						return true;
					}
				}
				
				else if(args.length == 2)
				{
					// Unlike the player branch, each console case returns as soon as it finishes
					// instead of sharing one return at the end.
					if(args[0].equalsIgnoreCase("sun"))
					{
						// As for players, ':all' ignores worldsConfig and skips non-NORMAL worlds.
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								if(world.getEnvironment() == Environment.NORMAL)
									world.setStorm(false);
							}
							
							sender.sendMessage(plugin.prefix + "Weather set to sun in all worlds!");
							
							return true;
						}
						
						// Without ':all', the second argument is a world name, and only this path
						// consults worldsConfig.
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".sun"))
						{
							world.setStorm(false);
							sender.sendMessage(plugin.prefix + "Weather set to sun in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to sun in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("rain"))
					{
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								if(world.getEnvironment() == Environment.NORMAL)
								{
									// Thunder is cleared before storm is set, so a thunderstorm
									// becomes plain rain.
									world.setThundering(false);
									world.setStorm(true);
								}
							}
							
							sender.sendMessage(plugin.prefix + "Weather set to rain in all worlds!");
							
							return true;
						}
						
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						// Only allowed when the world's '.rain' flag is true; a missing entry
						// counts as false.
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".rain"))
						{
							world.setThundering(false);
							world.setStorm(true);
							sender.sendMessage(plugin.prefix + "Weather set to rain in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to rain in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("storm"))
					{
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								if(world.getEnvironment() == Environment.NORMAL)
								{
									world.setStorm(true);
									world.setThundering(true);
								}
							}
							
							sender.sendMessage(plugin.prefix + "Weather set to storm in all worlds!");
							
							return true;
						}
						
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						// Storm needs the world's '.storm' flag to be true.
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".storm"))
						{
							world.setStorm(true);
							world.setThundering(true);
							sender.sendMessage(plugin.prefix + "Weather set to storm in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Weather can't be set to storm in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("day"))
					{
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								// Tick 0 goes to every NORMAL world without a flag check.
								if(world.getEnvironment() == Environment.NORMAL)
									world.setTime(0);
							}
							
							sender.sendMessage(plugin.prefix + "Time set to day in all worlds!");
							
							return true;
						}

						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						// Day is allowed only when the world's '.day' flag is true.
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".day"))
						{
							world.setTime(0);
							sender.sendMessage(plugin.prefix + "Time set to day in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to day in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("night"))
					{
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								// Tick 14000 goes to every NORMAL world without a flag check.
								if(world.getEnvironment() == Environment.NORMAL)
									world.setTime(14000);
							}
							
							sender.sendMessage(plugin.prefix + "Time set to night in all worlds!");
							
							return true;
						}

						World world = plugin.getServer().getWorld(args[1]);
				
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".night"))
						{
							world.setTime(14000);
							sender.sendMessage(plugin.prefix + "Time set to night in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to night in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sunrise"))
					{
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								// Tick 22000 goes to every NORMAL world without a flag check.
								if(world.getEnvironment() == Environment.NORMAL)
									world.setTime(22000);
							}
							
							sender.sendMessage(plugin.prefix + "Time set to sunrise in all worlds!");
							
							return true;
						}
						
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						// Sunrise is gated by the 'day' flag, matching the player branch.
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".day"))
						{
							world.setTime(22000);
							sender.sendMessage(plugin.prefix + "Time set to sunrise in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to sunrise in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("sunset"))
					{
						if(args[1].equalsIgnoreCase(":all"))
						{
							for(World world : plugin.getServer().getWorlds())
							{
								// Tick 12000 goes to every NORMAL world without a flag check.
								if(world.getEnvironment() == Environment.NORMAL)
									world.setTime(12000);
							}
							
							sender.sendMessage(plugin.prefix + "Time set to sunset in all worlds!");
							
							return true;
						}
						
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						// Sunset is gated by the 'night' flag, matching the player branch.
						if(plugin.worldsConfig.get().getBoolean(world.getName() + ".night"))
						{
							world.setTime(12000);
							sender.sendMessage(plugin.prefix + "Time set to sunset in: " + world.getName());
						}
						
						else
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Time can't be set to sunset in: " + world.getName());
						}
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("check"))
					{
						// The console always names the world for check. A bare '/wg check' from
						// the console has no one-argument case and ends in false.
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						sender.sendMessage(plugin.prefix + "It's " + plugin.getWeather(world) + (plugin.getWeather(world).equalsIgnoreCase("sun") ? "ny" : "y") + "! (" + plugin.getTime(world) + ")");
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("strike"))
					{	
						// For the console, 'all' strikes every online player, since there is no
						// issuing player to leave out.
						if(args[1].equalsIgnoreCase("all"))
						{
							for(Player target : plugin.getServer().getOnlinePlayers())
							{
								World world = target.getWorld();
								world.strikeLightning(target.getLocation());
							}
							
							sender.sendMessage(plugin.prefix + "All players got struck by a lightning!");
							
							return true;
						}
						
						// Exact-name lookup, as in the player branch.
						Player target = plugin.getServer().getPlayerExact(args[1]);
						
						if(target == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Player '" + args[1] + "' not found!");
							
							return true;
						}

						target.getWorld().strikeLightning(target.getLocation());
						sender.sendMessage(plugin.prefix + "Player '" + target.getDisplayName() + "' got struck by a lightning!");
						
						return true;
					}
					
					else if(args[0].equalsIgnoreCase("forecast"))
					{
						// A console forecast needs a named world. A name matching no loaded world
						// gets the not-found message and returns early.
						World world = plugin.getServer().getWorld(args[1]);
						
						if(world == null)
						{
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							
							return true;
						}
						
						sender.sendMessage(plugin.prefix + ChatColor.UNDERLINE + "Weather forecast for '" + world.getName() + "':");
						
						// 'forecast-realtime' selects both the mode passed to getWeatherForecast
						// and the phrase that drops 'ca.' from the message.
						if(plugin.getConfig().getBoolean("forecast-realtime"))
							sender.sendMessage(plugin.prefix + "It's going to be " + plugin.getWeatherForecast(world, true).split(",")[0]
									+ (plugin.getWeatherForecast(world, true).split(",")[1].equalsIgnoreCase("any moment") 
											? " in " + plugin.getWeatherForecast(world, true).split(",")[1] : " in ca. " 
													+ plugin.getWeatherForecast(world, true).split(",")[1]) + "!");
						
						else sender.sendMessage(plugin.prefix + "It's going to be " + plugin.getWeatherForecast(world, false).split(",")[0]
								+ (plugin.getWeatherForecast(world, false).split(",")[1].equalsIgnoreCase("less than 1 hour")
										? " in " + plugin.getWeatherForecast(world, false).split(",")[1] : " in ca. "
												+ plugin.getWeatherForecast(world, false).split(",")[1]) + "!");
						
						return true;
					}
				}
				
				else if(args.length == 4)
				{
					// The console set has no permission check and otherwise matches the player
					// set, including the case-sensitive flag name.
					if(args[0].equalsIgnoreCase("set"))
					{
						// Existence is again judged by worldsConfig keys, not by the loaded
						// worlds.
						if(plugin.containsKey(plugin.worldsConfig, args[1]))
						{
							switch(args[2])
							{
								case "sun":
								{
									if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".sun", true);
										// Each successful set saves worldsConfig right away.
										plugin.worldsConfig.save();
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".sun", false);
										plugin.worldsConfig.save();
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else return false;
									
									break;
								}
								
								case "rain":
								{
									if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".rain", true);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".rain", false);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else return false;
									
									break;
								}
								
								case "storm":
								{
									if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".storm", true);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".storm", false);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else return false;
									
									break;
								}
								
								case "day":
								{
									if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".day", true);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".day", false);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else return false;
									
									break;
								}
								
								case "night":
								{
									if(args[3].equalsIgnoreCase("true") || args[3].equalsIgnoreCase("1"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".night", true);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else if(args[3].equalsIgnoreCase("false") || args[3].equalsIgnoreCase("0"))
									{
										plugin.worldsConfig.get().set(plugin.getOriginalKey(plugin.worldsConfig, args[1]) + ".night", false);
										plugin.worldsConfig.save();	
										sender.sendMessage(plugin.prefix + "Set!");
									}
									
									else return false;
									
									break;
								}
								
								default:
									// An unknown flag name returns false and changes nothing.
									return false;
							}
						}
						
						else
						{
							// Same not-found and reload hint as the player form.
							sender.sendMessage(plugin.prefix + ChatColor.RED + "World '" + args[1] + "' not found!");
							sender.sendMessage(plugin.prefix + ChatColor.RED + "Type '/wg reload' and try it again if you ensured that world '" + args[1] + "' really exists!");
						}
						
						return true;
					}
				}
			}
		}
		
		// Reached for a sender that is neither a player nor the console, for argument counts other
		// than 0, 1, 2 or 4, and for any first argument that matches no branch at that count.
		return false;
	}
}
