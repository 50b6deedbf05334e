/*
 * Custom cancellable Bukkit event that carries a world and whether it is turning to night or to
 * day, so listeners can cancel the change.
 */
package me.Daldeza.WeatherGod.events;

import org.bukkit.World;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class TimeChangeEvent extends Event implements Cancellable {

	/**
	 * Bukkit looks handlers up through the static getHandlerList, so it and getHandlers both
	 * return this one shared list.
	 */
	private static final HandlerList handlers = new HandlerList();
	private boolean cancelled;
	private World world;
	private boolean to; // true = night, false = day
	
	public TimeChangeEvent(World world, boolean to) {
		this.world = world;
		this.to = to;
	}
	
	public World getWorld() {
		return world;
	}
	
	public boolean toTime() {
		return to;
	}
	
	
	@Override
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
