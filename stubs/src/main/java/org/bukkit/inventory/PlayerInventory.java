// Stand-in for Bukkit's PlayerInventory: its slots, null where a slot is empty.
package org.bukkit.inventory;

public class PlayerInventory {
	public final ItemStack[] items = new ItemStack[36];

	public ItemStack getItem(int slot) {
		return items[slot];
	}
}
