// Stand-in for Bukkit's Command: a command of plugin.yml with its usage.
package org.bukkit.command;

public class Command {
	public final String usage;

	public Command(String usage) {
		this.usage = usage;
	}
}
