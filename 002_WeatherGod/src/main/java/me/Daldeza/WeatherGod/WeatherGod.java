/*
 * Bukkit plugin main class that runs the /wg command for in-game players. With no arguments it
 * lists the subcommands; with one or two arguments it changes the weather in the sender's current
 * world, strikes lightning at a named online player, rereads the configuration or gives out an
 * item whose id comes from the config. On enable it builds the listener object first and then
 * writes the default tool id into the config. Each subcommand checks its own permission node, and
 * server operators pass every check. Console senders get a log line instead.
 */
package me.Daldeza.WeatherGod;

import java.util.logging.Logger;

import me.Daldeza.WeatherGod.Listeners.WeatherGodPluginPlayerInteractListener;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class WeatherGod extends JavaPlugin
{
	/**
	 * Messages go to the shared server logger named "Minecraft", so each one is prefixed by hand
	 * with the plugin name from the description file.
	 */
	Logger log = Logger.getLogger("Minecraft");
	@Override
	public void onDisable()
	{
		PluginDescriptionFile pdFile = this.getDescription();
		log.info("[" + pdFile.getName() + "] Disabled!");
		super.onDisable();
	}
	@Override
	public void onEnable()
	{
		PluginDescriptionFile pdFile = this.getDescription();
		log.info("[" + pdFile.getName() + "] Enabled!");
		this.registerEvents();
		// loadConfig saves config.yml, so a fresh install gets the file, holding the default tool
		// id, on its first enable.
		this.loadConfig();
		super.onEnable();
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args)
	{
		PluginDescriptionFile pdFile = this.getDescription();
		// Only players have a world and an inventory, so every subcommand sits in this branch; the
		// console takes the else-if, and any other sender type falls through to return false.
		if(sender instanceof Player)
		{
			Player player = (Player)sender;
			World world = player.getWorld();
			// The label the sender typed is compared, not cmd.getName(), so only an invocation
			// typed as "wg" (any case) enters this block.
			if(cmdLabel.equalsIgnoreCase("wg"))
			{
				if(args.length == 0)
				{
					if(player.hasPermission("weatherGod") || player.isOp())
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Version "+pdFile.getVersion());
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Author "+ChatColor.WHITE+pdFile.getAuthors());
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Strike Lightning Tool Id: "+ChatColor.WHITE+"369");
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.WHITE+"/wg sun "+ChatColor.GOLD+"| Sets the weather to sun");
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.WHITE+"/wg rain "+ChatColor.GOLD+"| Sets the weather to rain");
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.WHITE+"/wg storm "+ChatColor.GOLD+"| Sets the weather to storm");
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.WHITE+"/wg strike <player> "+ChatColor.GOLD+"| Strikes the defined player");
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.WHITE+"/wg reload "+ChatColor.GOLD+"| Reloads the plugin");
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.WHITE+"/wg tool "+ChatColor.GOLD+"| Gives you the tool to strike lightnings");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("sun"))
				{
					if(player.hasPermission("weatherGod.sun") || player.isOp())
					{
						// Sun clears both the storm and the thunder flag.
						world.setStorm(false);
						world.setThundering(false);
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Weather in world "+"'"+ChatColor.WHITE+world.getName()+ChatColor.GOLD+"'"+" set to sun!");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("rain"))
				{
					if(player.hasPermission("weatherGod.rain") || player.isOp())
					{
						// Rain sets the storm flag only and leaves the thundering flag as it was.
						world.setStorm(true);
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Weather in world "+"'"+ChatColor.WHITE+world.getName()+ChatColor.GOLD+"'"+" set to rain!");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("storm"))
				{
					if(player.hasPermission("weatherGod.storm") || player.isOp())
					{
						world.setStorm(true);
						world.setThundering(true);
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Weather in world "+"'"+ChatColor.WHITE+world.getName()+ChatColor.GOLD+"'"+" set to storm!");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("strike"))
				{
					// The one-argument form only prints the usage; the strike itself is the
					// two-argument form below.
					if(player.hasPermission("weatherGod.strike") || player.isOp())
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Use "+ChatColor.WHITE+"/wg strike <player>");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length == 2 && args[0].equalsIgnoreCase("strike"))
				{
					// getPlayerExact needs the player's full name, so a partial name is reported
					// as not found.
					if(Bukkit.getServer().getPlayerExact(args[1]) != null)
					{
						Player target = getServer().getPlayerExact(args[1]);
						Location targetLoc = target.getLocation();
						if(player.hasPermission("weatherGod.strike") || player.isOp())
						{
							world.strikeLightning(targetLoc);
							// The typed name is echoed with its first letter upper-cased and the
							// rest unchanged, e.g. "steve" becomes "Steve".
							player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"You have struck "+ChatColor.WHITE+(args[1].substring(0, 1).toUpperCase())+(args[1].substring(1))+ChatColor.GOLD+"!");
						}
						else
						{
							player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
						}
						return true;
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"Player "+ChatColor.WHITE+(args[1].substring(0, 1).toUpperCase())+(args[1].substring(1))+ChatColor.RED+" not found!");
						return true;
					}
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("reload"))
				{
					if(player.hasPermission("weatherGod.reload") || player.isOp())
					{
						// reloadConfig rereads config.yml from disk, so an edited Strike-Tool-Id
						// applies to the next /wg tool without a restart.
						reloadConfig();
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Reloaded!");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length == 1 && args[0].equalsIgnoreCase("tool"))
				{
					if(player.hasPermission("weatherGod.tool") || player.isOp())
					{
						// The key exists because loadConfig added a default of 369, so an unedited
						// config gives an item of id 369.
						int tool = this.getConfig().getInt("Config.Strike-Tool-Id");
						// The map of items that did not fit, returned by addItem, is not used, so
						// a player with a full inventory gets nothing more.
						player.getInventory().addItem(new ItemStack(tool));
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.GOLD+"Tool given!");
					}
					else
					{
						player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"You do not have permission to use this command!");
					}
					return true;
				}
				else if(args.length > 1)
				{
					player.sendMessage(ChatColor.BLUE+"["+pdFile.getName()+"] "+ChatColor.RED+"Too many arguments!");
					return true;
				}
			}
		}
		else if(sender instanceof ConsoleCommandSender)
		{
			log.info("["+pdFile.getName()+"] This command can only be used in the game!");
			return true;
		}
		// Returning false makes Bukkit show the command's usage text from plugin.yml.
		return false;
	}
	/**
	 * addDefault with copyDefaults(true) fills the key only when it is absent, so a value already
	 * edited in config.yml, e.g. 280, survives saveConfig unchanged.
	 */
	public void loadConfig()
	{
		String strikeTool = "Config.Strike-Tool-Id";
		this.getConfig().addDefault(strikeTool, 369);
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}
	/**
	 * Holds the listener built by registerEvents; it stays null until onEnable runs.
	 */
	private WeatherGodPluginPlayerInteractListener weatherGodPluginPlayerInteractListener = null;
	/**
	 * Builds the listener with this plugin instance and keeps it in the field.
	 */
	public void registerEvents()
	{
		this.weatherGodPluginPlayerInteractListener = new WeatherGodPluginPlayerInteractListener(this);
	}
}
