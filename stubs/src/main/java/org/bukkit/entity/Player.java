// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/** A player standing at 0, 64, 0, looking at a stone block three blocks ahead. An op passes every permission check; others pass none. */
public class Player implements CommandSender {

	private final Server server;
	private final String name;
	private final boolean op;
	private final World world;
	private final PlayerInventory inventory = new PlayerInventory();

	public Player(Server server, String name, boolean op, World world) {
		this.server = server;
		this.name = name;
		this.op = op;
		this.world = world;
	}

	public void sendMessage(String message) {
		server.print("[to " + name + "] " + message);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public World getWorld() {
		return world;
	}

	public Location getLocation() {
		return new Location(world, 0, 64, 0);
	}

	public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
		return new Block(world, 0, 64, 3, 1);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}
}
