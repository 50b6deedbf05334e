// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent extends Event {

	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Action action;

	public PlayerInteractEvent(Player player, Action action) {
		this.player = player;
		this.action = action;
	}

	public Player getPlayer() {
		return player;
	}

	public Action getAction() {
		return action;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
}
