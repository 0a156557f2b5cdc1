/*
 * Plugin entry point: on enable it registers the light listener and fills its material table. It
 * also handles the lightsource command, whose toggle adds or removes the player from the
 * listener's disabled list. The toggle then places or removes the light at once, rather than
 * waiting for the next move or slot change.
 */
package me.pellenix.lightsource;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	/**
	 * Chat prefix with its ampersand colour codes already turned into colours.
	 */
	String prefix = ChatColor.translateAlternateColorCodes('&', "&3[&lLightSource&3] &r: ");

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new LightSourceListener(), this);
		LightSourceListener.setToAllowedMaterials();
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String cmd, String[] args) {
		// The label is whichever alias was typed, so both names reach the same handling.
		if (cmd.equalsIgnoreCase("lightsource") || cmd.equalsIgnoreCase("lsrc")) {
			// The bare command sends credits and shows the toggle usage only to senders allowed to
			// run it, then returns false.
			if (args.length == 0) {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + "&aCredits: &lExampleDev, LightAPI (ExampleAuthor)"));
				if (sender.hasPermission("lightsource.toggle")) {
					sender.sendMessage(prefix + "/" + cmd + " toggle " + ChatColor.AQUA + "Enable/Disable the LightSource (for yourself).");
				}
			}
			if (args.length == 1 && args[0].equalsIgnoreCase("toggle")) {
				// Permission is checked before the sender type, so the console without permission
				// gets the permission message.
				if (!(sender.hasPermission("lightsource.toggle"))) {
					sender.sendMessage(prefix + ChatColor.RED + "You don't have permissions for the 'toggle' command.");
					return true;
				}
				if (!(sender instanceof Player)) {
					sender.sendMessage(prefix + ChatColor.RED + "Sorry, This command is enabled for the players only.");
					return true;
				}
				Player p = (Player) sender;
                if (LightSourceListener.disabled.contains(p.getUniqueId())) {
                        p.sendMessage(prefix + "LightSource is enabled.");
                        LightSourceListener.disabled.remove(p.getUniqueId());
                       // Turning back on lights the held item at once; otherwise nothing appears
                       // until the player moves or changes slot.
                       if (LightSourceListener.amat_contains(p.getItemInHand().getType())) {
                        	LightSourceListener.last_light_location.put(p.getUniqueId(), p.getLocation());
                			LightSourceListener.createLight(p.getLocation(), LightSourceListener.allowed_materials.get(p.getItemInHand().getType()));
                        }
                } else {
                        p.sendMessage(prefix + "LightSource is disabled.");
                        LightSourceListener.disabled.add(p.getUniqueId());
                        // Turning off removes the light being carried, if any, whatever is held now.
                        if (LightSourceListener.last_light_location.containsKey(p.getUniqueId())) {
                        	LightSourceListener.deleteLight(LightSourceListener.last_light_location.get(p.getUniqueId()));
                        	LightSourceListener.last_light_location.remove(p.getUniqueId());
                        }
                }
				return true;
			}
		}
		return false;
	}
	
}
