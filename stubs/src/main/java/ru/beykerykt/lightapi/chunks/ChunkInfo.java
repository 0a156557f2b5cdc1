// Stand-in for LightAPI's ChunkInfo: a chunk of a world.
package ru.beykerykt.lightapi.chunks;

import org.bukkit.World;

public class ChunkInfo {
	final World world;
	final int x, z;

	public ChunkInfo(World world, int x, int z) {
		this.world = world;
		this.x = x;
		this.z = z;
	}
}
