/*
 * On enable, registers ReportPlayer, given this plug-in, as an event listener rather than a
 * command executor.
 */
package fr.ixdezo.reportplayer;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(new ReportPlayer(this), this);
	}
}
