// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.World;

public class Block {

	private final World world;
	private final int x, y, z;
	private final int typeId;

	public Block(World world, int x, int y, int z, int typeId) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.typeId = typeId;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public boolean isEmpty() {
		return typeId == 0;
	}
}
