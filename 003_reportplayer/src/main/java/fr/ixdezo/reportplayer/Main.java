/*
 * Plug-in entry point that hands the report command to ReportPlayer on enable.
 */
package fr.ixdezo.reportplayer;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable(){
		getCommand("report").setExecutor(new ReportPlayer());
	}
}
