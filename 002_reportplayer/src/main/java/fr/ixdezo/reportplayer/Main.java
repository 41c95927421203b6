/*
 * Plugin entry point: on enable it prints a console banner and registers one report-command
 * listener bound to this plugin, and on disable it prints a banner and saves the plugin config.
 */
package fr.ixdezo.reportplayer;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private ReportPlayer listener;
	
	public ReportPlayer rp;
	
	@Override
	public void onDisable() {
		
		System.out.println(" ");
		System.out.println("Plugin ReportPlayer désactivé !");
		System.out.println(" ");
		
		saveConfig();
		
	}
	
	@Override
	public void onEnable() {
		
		System.out.println(" ");
		System.out.println("Plugin ReportPlayer activé !");
		System.out.println(" ");	
		
		listener = new ReportPlayer(this);
		getServer().getPluginManager().registerEvents(listener, this);
	}
	

}
