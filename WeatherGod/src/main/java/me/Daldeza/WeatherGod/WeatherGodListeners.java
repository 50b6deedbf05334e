/*
 * Enforces per-world weather rules read from the plugin config and lets players strike lightning
 * with a configured item. Each weather handler reads boolean flags under "Worlds.<world name>."
 * and cancels any change whose flag is false, so a missing key blocks that change.
 */
package me.Daldeza.WeatherGod;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.weather.ThunderChangeEvent;
import org.bukkit.event.weather.WeatherChangeEvent;
import org.bukkit.inventory.ItemStack;

public class WeatherGodListeners implements Listener {

	private WeatherGod plugin;
	
	public WeatherGodListeners(WeatherGod plugin) {
		this.plugin = plugin;
	}
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// The tool is matched by numeric item id; if this key is absent, getInt returns 0.
		int strikeLightningTool = plugin.getConfig().getInt("Strike-Lightning-Tool");
		ItemStack itemStack = player.getItemInHand();
		if (itemStack == null || itemStack.getTypeId() != strikeLightningTool) {
			return;
		}
		// A null transparent set treats only air as see-through; if nothing solid lies within 200
		// blocks the result is air, which the isEmpty check rejects.
		Block targetBlock = player.getTargetBlock(null, 200);
		if (targetBlock.isEmpty()) {
			return;
		}
		Action action = event.getAction();
		if (action == Action.RIGHT_CLICK_AIR || action == Action.RIGHT_CLICK_BLOCK) {
			// Strike on top of the targeted block
			Location targetBlockLocation = targetBlock.getLocation().add(0, 1, 0);
			World world = player.getWorld();
			// Operators strike even without the permission node.
			if (player.isOp() || player.hasPermission("weatherGod.tool")) {
				world.strikeLightning(targetBlockLocation);
			}
		}
	}
	
	@EventHandler
	public void onWeatherChange(WeatherChangeEvent event) {
		World world = event.getWorld();
		// True means rain is starting, checked against "rain"; false means clearing, checked
		// against "sun".
		boolean raining = event.toWeatherState();
		if (raining) {
			if (plugin.getConfig().getBoolean("Worlds."+world.getName()+".rain")) {
				return;
			} else {
				event.setCancelled(true);
			}
		} else {
			if (plugin.getConfig().getBoolean("Worlds."+world.getName()+".sun")) {
				return;
			} else {
				event.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void onThunderChange(ThunderChangeEvent event) {
		World world = event.getWorld();
		boolean storming = event.toThunderState();
		if (storming) {
			if (plugin.getConfig().getBoolean("Worlds."+world.getName()+".storm")) {
				return;
			} else {
				event.setCancelled(true);
			}
		} else {
			// The storm may end if either sun or rain is allowed in this world
			if (plugin.getConfig().getBoolean("Worlds."+world.getName()+".sun")) {
				return;
			}
			if (plugin.getConfig().getBoolean("Worlds."+world.getName()+".rain")) {
				return;
			}
			// Reached only when both "sun" and "rain" are false, keeping the storm going.
			event.setCancelled(true);
		}
	}
}
