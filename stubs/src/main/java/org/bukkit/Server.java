// Stand-in for the Minecraft server: loads one plug-in from its plugin.yml and plays a session typed on standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerItemHeldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public final World world = new World();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final JavaPlugin plugin;
	private final CommandSender console = new CommandSender() {
		public void sendMessage(String message) {
			// Colour codes are stripped here, where a real console would render them.
			System.out.println("console: " + message.replaceAll("\u00a7.", ""));
		}

		public boolean hasPermission(String permission) {
			return true;
		}
	};

	@SuppressWarnings("unchecked")
	public Server(ClassLoader loader) throws Exception {
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> described = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> entry : described.entrySet()) {
			Command command = new Command((String) entry.getValue().get("usage"));
			commands.put(entry.getKey(), command);
			// Each command needs an aliases list here, or this loop fails on null; Bukkit treats
			// aliases as optional.
			for (String alias : (List<String>) entry.getValue().get("aliases")) {
				commands.put(alias, command);
			}
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.server = this;
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	// Events go to the plug-in before the move, the new slot or the leave takes effect, as on a real server.
	public void run(String line) throws Exception {
		String[] words = line.trim().split(" +");
		if (words[0].equals("light")) {
			world.lights.forEach((block, level) -> System.out.println("light at " + block + ": " + level));
		} else if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1], new Location(world, 0, 64, 0), Arrays.asList(words).subList(2, words.length)));
		} else if (words[1].startsWith("/")) {
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
			String label = words[1].substring(1);
			Command command = commands.get(label.toLowerCase());
			if (!plugin.onCommand(sender, command, label, Arrays.copyOfRange(words, 2, words.length))) {
				sender.sendMessage(command.usage.replace("<command>", label));
			}
		} else {
			Player player = players.get(words[1]);
			switch (words[0]) {
			case "give":
				player.getInventory().items[Integer.parseInt(words[2])] = new ItemStack(Material.valueOf(words[3]));
				break;
			case "slot":
				int slot = Integer.parseInt(words[2]);
				pluginManager.callEvent(new PlayerItemHeldEvent(player, slot));
				player.slot = slot;
				break;
			case "move":
				pluginManager.callEvent(new PlayerMoveEvent(player));
				player.location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
				break;
			case "quit":
				pluginManager.callEvent(new PlayerQuitEvent(player));
				players.remove(words[1]);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Server.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			System.out.println("> " + line);
			server.run(line);
		}
	}
}
