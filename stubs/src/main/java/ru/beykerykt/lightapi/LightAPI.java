// Stand-in for the LightAPI plug-in: sets and clears the light levels that the World keeps.
package ru.beykerykt.lightapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.World;

import ru.beykerykt.lightapi.chunks.ChunkInfo;

public class LightAPI {
	public static void createLight(World world, int x, int y, int z, int level, boolean async) {
		world.lights.put(x + " " + y + " " + z, level);
	}

	public static void deleteLight(World world, int x, int y, int z, boolean async) {
		world.lights.remove(x + " " + y + " " + z);
	}

	// The chunks that a light at this block reaches, 15 blocks each way.
	public static List<ChunkInfo> collectChunks(World world, int x, int y, int z) {
		List<ChunkInfo> chunks = new ArrayList<>();
		for (int cx = (x - 15) >> 4; cx <= (x + 15) >> 4; cx++) {
			for (int cz = (z - 15) >> 4; cz <= (z + 15) >> 4; cz++) {
				chunks.add(new ChunkInfo(world, cx, cz));
			}
		}
		return chunks;
	}

	// A real server resends the chunk to the players near it; the stand-in server has no clients to send to.
	public static void updateChunks(ChunkInfo chunk) {
	}
}
