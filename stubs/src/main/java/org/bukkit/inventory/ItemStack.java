// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.inventory;

public class ItemStack {

	private final int typeId;

	public ItemStack(int typeId) {
		this.typeId = typeId;
	}

	public int getTypeId() {
		return typeId;
	}
}
