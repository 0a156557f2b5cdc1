// Stand-in for Bukkit's Material: the listed items, one unlisted item and the empty hand.
package org.bukkit;

public enum Material {
	TORCH, GLOWSTONE, BEACON, JACK_O_LANTERN, LAVA_BUCKET, REDSTONE_TORCH_ON, BROWN_MUSHROOM, STONE, AIR
}
