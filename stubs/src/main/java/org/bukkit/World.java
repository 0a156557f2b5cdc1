// Stand-in for Bukkit's World: keeps only the light level of each lit block, by "x y z".
package org.bukkit;

import java.util.Map;
import java.util.TreeMap;

public class World {
	public final Map<String, Integer> lights = new TreeMap<>();
}
