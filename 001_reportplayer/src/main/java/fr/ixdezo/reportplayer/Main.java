/*
 * Plugin entry point that logs enable and disable, and routes the report command to a ReportPlayer
 * executor.
 */
package fr.ixdezo.reportplayer;

import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable(){
		getLogger().info("Plugin Enable");
		CommandExecutor ce = new ReportPlayer();
		getCommand("report").setExecutor(ce);
	}
	@Override
	public void onDisable(){
		getLogger().info("Plugin Disable");
	}
}
