/*
 * Strikes lightning one block above the block a player looks at when they right-click while
 * holding the configured tool, if they hold the permission or are op; otherwise it sends a denial
 * message. The constructor registers the listener itself, so creating one instance is enough to
 * receive interact events.
 */
package me.Daldeza.WeatherGod.Listeners;

import me.Daldeza.WeatherGod.WeatherGod;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;

public class WeatherGodPluginPlayerInteractListener implements Listener {
	
	public WeatherGodPluginPlayerInteractListener(WeatherGod plugin) {
		this.plugin = plugin;
		this.plugin.getServer().getPluginManager().registerEvents(this, this.plugin);
	}
	
	@EventHandler
	public void onPlayerStrikeTool(PlayerInteractEvent event) {
		PluginDescriptionFile pdFile = plugin.getDescription();
		// The tool id is reread from the config on every interact event.
		int strikeTool = plugin.getConfig().getInt("Config.Strike-Tool-Id");
		
		Player player = event.getPlayer();
		World world = player.getWorld();
		Block targetBlock = player.getTargetBlock(null, 200);
		// A target block at y=64 gives a strike at y=65.
		Location targetBlockLoc = targetBlock.getLocation().add(0,1,0);
		Action actClick = event.getAction();
		
		ItemStack itemStack = player.getItemInHand();
		
		if (itemStack != null) {
			if (itemStack.getTypeId() == strikeTool) {
				if (actClick != Action.LEFT_CLICK_AIR && actClick != Action.LEFT_CLICK_BLOCK) {
					// When nothing but air lies within 200 blocks, the target is empty and nothing
					// happens.
					if (targetBlock.isEmpty()) {
						return;
					}
					if (actClick == Action.RIGHT_CLICK_AIR || actClick == Action.RIGHT_CLICK_BLOCK) {
						if (itemStack.getTypeId() == strikeTool) {
							if (player.hasPermission("weatherGod.strikeTool") || player.isOp()) {
								world.strikeLightning(targetBlockLoc);
							}
							else {
								player.sendMessage(ChatColor.BLUE + "[" + pdFile.getName() + "] " + ChatColor.RED + "You do not have permission to use the strike lightning tool!");
							}
						}
					}
				}
				else {
					return;
				}
				}
			}
	}
	
	
	/**
	 * The null initializer runs before the constructor body, so the constructor's assignment
	 * stands.
	 */
	private WeatherGod plugin = null;
}
