// Stand-in for the Bukkit API (no registry here serves it): only what WeatherGod calls.
package org.bukkit.inventory;

/** 36 slots; the first is the one held in the hand. */
public class PlayerInventory {

	private final ItemStack[] slots = new ItemStack[36];

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int i = 0; i < slots.length; i++) {
				if (slots[i] == null) {
					slots[i] = item;
					break;
				}
			}
		}
	}

	/** An empty hand holds air, id 0. */
	public ItemStack getItemInHand() {
		return slots[0] == null ? new ItemStack(0) : slots[0];
	}
}
