/*
 * Keeps one server-side light block per player that follows them while they hold a light-giving
 * item, using LightAPI. Three static tables are shared with the command class: the players who
 * switched the feature off, the light level for each allowed material, and the block where each
 * player's current light sits. Move and hotbar-slot events delete the light recorded for the
 * player and create a new one at their position, so at most one light per player is recorded.
 * Quitting removes it, and the material table must be filled before any light can be placed.
 */
package me.pellenix.lightsource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;

import ru.beykerykt.lightapi.LightAPI;
import ru.beykerykt.lightapi.chunks.ChunkInfo;

public class LightSourceListener implements Listener {
	
	/**
	 * Players who turned the feature off; the move and slot handlers skip them, but quitting still
	 * clears their light.
	 */
	public static ArrayList<UUID> disabled = new ArrayList<>();
	/**
	 * Light level for each material; a material absent here gives no light.
	 */
	public static HashMap<Material, Integer> allowed_materials = new HashMap<>();
	/**
	 * Block where each player's light was last created; an entry exists only while that light
	 * should exist, so every delete is paired with a remove or replace.
	 */
	public static HashMap<UUID, Location> last_light_location = new HashMap<>();
	
	@EventHandler
	public void playerMoveEvent(PlayerMoveEvent e) {
		if (!e.getPlayer().hasPermission("lightsource.light")) {
			return;
		}
		if (!disabled.contains(e.getPlayer().getUniqueId())) {
			if (amat_contains(e.getPlayer().getItemInHand().getType())) {
				// The old light is deleted before the new one is made, so walking with a torch
				// moves one level 14 light rather than leaving a trail.
				if (last_light_location.containsKey(e.getPlayer().getUniqueId())) {
					deleteLight(last_light_location.get(e.getPlayer().getUniqueId()));
					last_light_location.replace(e.getPlayer().getUniqueId(), e.getPlayer().getLocation());
					createLight(e.getPlayer().getLocation(), allowed_materials.get(e.getPlayer().getItemInHand().getType()));
				} else {
					last_light_location.put(e.getPlayer().getUniqueId(), e.getPlayer().getLocation());
					createLight(e.getPlayer().getLocation(), allowed_materials.get(e.getPlayer().getItemInHand().getType()));
				}
			}
		}
	}
	
	@EventHandler
	public void changeSlotEvent(PlayerItemHeldEvent e) {
		if (!e.getPlayer().hasPermission("lightsource.light")) {
			return;
		}
		if (!disabled.contains(e.getPlayer().getUniqueId())) {
			try {
				// Reads the item in the new slot, the one being switched to, rather than the held
				// item.
				if (amat_contains(e.getPlayer().getInventory().getItem(e.getNewSlot()).getType())) {
					if (last_light_location.containsKey(e.getPlayer().getUniqueId())) {
						deleteLight(last_light_location.get(e.getPlayer().getUniqueId()));
						last_light_location.replace(e.getPlayer().getUniqueId(), e.getPlayer().getLocation());
						createLight(e.getPlayer().getLocation(), allowed_materials.get(e.getPlayer().getInventory().getItem(e.getNewSlot()).getType()));
					} else {
						last_light_location.put(e.getPlayer().getUniqueId(), e.getPlayer().getLocation());
						createLight(e.getPlayer().getLocation(), allowed_materials.get(e.getPlayer().getInventory().getItem(e.getNewSlot()).getType()));
					}
				} else {
					// Switching to an item with no light level removes the carried light and its
					// record.
					if (last_light_location.containsKey(e.getPlayer().getUniqueId())) {
						deleteLight(last_light_location.get(e.getPlayer().getUniqueId()));
						last_light_location.remove(e.getPlayer().getUniqueId());
					}
				}
			} catch (NullPointerException exp) {
				// Empty slot: remove any light the player was carrying
				if (last_light_location.containsKey(e.getPlayer().getUniqueId())) {
					deleteLight(last_light_location.get(e.getPlayer().getUniqueId()));
					last_light_location.remove(e.getPlayer().getUniqueId());
				}
			}
		}
	}
	
	@EventHandler
	public void playerQuitEvent(PlayerQuitEvent e) {
		if (last_light_location.containsKey(e.getPlayer().getUniqueId())) {
			deleteLight(last_light_location.get(e.getPlayer().getUniqueId()));
			last_light_location.remove(e.getPlayer().getUniqueId());
		}
	}
	
	/**
	 * Fills the level table; levels here run from 1 for a brown mushroom to 15.
	 */
	public static void setToAllowedMaterials() {
		allowed_materials.put(Material.TORCH, 14);
		allowed_materials.put(Material.GLOWSTONE, 15);
		allowed_materials.put(Material.BEACON, 15);
		allowed_materials.put(Material.JACK_O_LANTERN, 15);
		allowed_materials.put(Material.LAVA_BUCKET, 15);
		allowed_materials.put(Material.REDSTONE_TORCH_ON, 7);
		allowed_materials.put(Material.BROWN_MUSHROOM, 1);
	}

	public static boolean amat_contains(Material m) {
		// Scans the keys with identity comparison, which for enum constants gives the same answer
		// as a key lookup.
		for (Material mat : allowed_materials.keySet()) {
			if (mat == m) {
				return true;
			}
		}
		return false;
	}
	
	public static void createLight(Location location, int level) {
		// Uses block coordinates, so every position inside one block maps to the same light.
		LightAPI.createLight(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ(), level, true);
        // After the lighting change, each chunk collected around that block is updated so the
        // change is sent out.
        for (ChunkInfo chunk : LightAPI.collectChunks(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ())) {
        	LightAPI.updateChunks(chunk);
        }
	}
	
	public static void deleteLight(Location location) {
		LightAPI.deleteLight(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ(), true);
        for (ChunkInfo chunk : LightAPI.collectChunks(location.getWorld(), location.getBlockX(), location.getBlockY(), location.getBlockZ())) {
        	LightAPI.updateChunks(chunk);
        }
	}
	
}
