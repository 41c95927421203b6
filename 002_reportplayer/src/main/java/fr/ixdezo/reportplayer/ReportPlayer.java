/*
 * Handles the /report and /rplist chat commands by catching every player command before the server
 * dispatches it. Reports go into the plugin's main config under Reports.<number>, with author,
 * reason, target name and block position, and are saved straight away; /rplist reads the same
 * paths back. Message texts come from a separate configmess.yml that is loaded once when the
 * listener is built, with French defaults held in fields. Both handlers receive every command
 * event, and each acts only when the first token is its own command.
 */
package fr.ixdezo.reportplayer;

import java.io.File;
import java.io.IOException;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

@SuppressWarnings("deprecation")
public class ReportPlayer implements Listener{
	
	/**
	 * Owning plugin; its getConfig() holds the reports, so both handlers read and write the same
	 * config and saveConfig() writes it out.
	 */
	private Main plugin;

	public ReportPlayer(Main plugin) {
		this.plugin = plugin;
	}

	/**
	 * Relative to the server's working directory and read only here, so edits on disk are seen
	 * only when a new listener is built, as onEnable does after the reload command.
	 */
	File fichier = new File("plugins/ReportPlayer/configmess.yml");
	FileConfiguration configMess = YamlConfiguration.loadConfiguration(fichier);
		/**
		 * Default texts are used only when writing configmess.yml; what players see is read back
		 * from configMess under <KEY>.message.
		 */
		String HELP_MESSAGE = "Erreur faites /report help pour voir la liste des commandes";
		String OFFLINE_TARGET_PLAYER_MESSAGE = "Le joueur n'est pas connecté";
		public String NO_PERMISSION_MESSAGE = "Vous n'avez pas la permission de faire cette commande";
		public String RELOAD_START = "Reload en cours";
		public String RELOAD_FINISH = "Reload terminé";
		public String MAX_REPORT = "Il n'y a pas plus de report pour le moment";
		public String NOMBRE_REPORT = "Le nombre de report est de :";
		
		/**
		 * Kept only in memory, so it restarts at 0 with each new listener. Before each report it
		 * moves past the numbers already kept in the config.
		 */
		public int i= 0;
	
	/***************************************************************************************************
	**********************************************REPORT*************************************************
	**************************************************************************************************/
	

	@EventHandler
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {


		FileConfiguration config = plugin.getConfig();
		final Player p = e.getPlayer();
		String message = e.getMessage();
		// Split on single spaces, so args[0] keeps its slash, and a double space yields an empty
		// token: "/report  Bob spam" has four tokens and misses the report branch.
		String[] args = message.split(" "); 
		// The reporter's position, not the target's, is what gets stored with the report.
		Location loc = p.getLocation();
		
		// Exact, case-sensitive match on the first token. The event is cancelled for every /report
		// form, so the server does not also answer it as an unknown command.
		if (args[0].equals("/report")) {
			e.setCancelled(true);
	
				// Write the default messages into configmess.yml when they are missing
				if(!configMess.contains("HELP_MESSAGE"))
				{
					configMess.set("HELP_MESSAGE.message", HELP_MESSAGE);
					if(!configMess.contains("OFFLINE_TARGET_PLAYER_MESSAGE"))
					{
						configMess.set("OFFLINE_TARGET_PLAYER_MESSAGE.message", OFFLINE_TARGET_PLAYER_MESSAGE);
						
						if(!configMess.contains("NO_PERMISSION_MESSAGE"))
						{
							configMess.set("NO_PERMISSION_MESSAGE.message", NO_PERMISSION_MESSAGE);
							
							if(!configMess.contains("RELOAD_START"))
							{
								configMess.set("RELOAD_START.message", RELOAD_START);
								
								if(!configMess.contains("RELOAD_FINISH"))
								{
									configMess.set("RELOAD_FINISH.message", RELOAD_FINISH);
									
									if(!configMess.contains("MAX_REPORT"))
									{
										configMess.set("MAX_REPORT.message", MAX_REPORT);
										
										if(!configMess.contains("NOMBRE_REPORT"))
										{
											configMess.set("NOMBRE_REPORT.message", NOMBRE_REPORT);
										}
										try 
										{
											configMess.save(fichier);
										} 
										catch (IOException ex1) 
										{
											ex1.printStackTrace();
										}
										
									}
									else
									{
										p.sendMessage("ERROR CONFIG");
									}
								}
							}
						}
					}
				}
			// Every /report form, help and reload included, needs this permission first; without
			// it only the no-permission message is sent.
			if (p.hasPermission("send.reportplayer")) {
								
				// Exactly three tokens, so the reason is a single word: "/report Bob spam" reports
				// Bob for spam.
				if (args.length == 3) {				
					// Only online players are found; null leads to the offline message.
					Player target = Bukkit.getPlayer(args[1]);
					if (target != null) {
						
							// With reports 1 and 2 saved and i at 0, i becomes 1, the loop skips 1
							// and 2, and the new report gets 3. A number counts as used only when
							// its Auteur entry exists.
							i++;
							while(config.getString("Reports." + i + ".Auteur") != null)
							{
								i++;
							}
							p.sendMessage(ChatColor.GOLD + "Vous avez signalé " + ChatColor.BLACK + "[" + ChatColor.DARK_AQUA + target.getName() + ChatColor.BLACK + "]" + ChatColor.GOLD + " pour " + ChatColor.DARK_RED + args[2] + ChatColor.GOLD
									+ " votre code report est le n° " + i + " !"); 
							
							String path = "Reports.";
							config.set(path + i, i);
							config.set(path + i + ".Auteur", p.getName());
							config.set(path + i + ".Raison", args[2]);
							config.set(path + i + ".Coupable", target.getName());
							plugin.getConfig().createSection(path + i + ".position.x");
					    	plugin.getConfig().createSection(path + i + ".position.y");
					    	plugin.getConfig().createSection(path + i + ".position.z");
					    	plugin.getConfig().createSection(path + i + ".position.world");
					    	// Block coordinates are whole numbers; stored as doubles they show as
					    	// 12.0 in the file and in /rplist.
					    	double x = loc.getBlockX();
					    	double y = loc.getBlockY();
					    	double z = loc.getBlockZ();
					    	String world = loc.getWorld().getName();
					    	plugin.getConfig().set(path + i + ".position.x", x);
					    	plugin.getConfig().set(path + i + ".position.y", y);
					    	plugin.getConfig().set(path + i + ".position.z", z);
					    	plugin.getConfig().set(path + i + ".position.world", world);
					    
					    	// Writes the whole config file on each report, before staff are
					    	// alerted.
					    	plugin.saveConfig();
									
							// Every online holder of recepadmin.reportplayer gets a sound and a
							// chat line, the reporter too if they hold it.
							for (Player pls : Bukkit.getOnlinePlayers()) {
								if (pls.hasPermission("recepadmin.reportplayer")) {

									pls.playSound(pls.getLocation(), Sound.ENTITY_GHAST_SHOOT, 5f, 5f);

									pls.sendMessage(ChatColor.DARK_RED + "[WARNING] " + ChatColor.BLACK + target.getName()
											+ ChatColor.GOLD + " a été signalé par " + ChatColor.DARK_AQUA
											+ p.getName() + ChatColor.GOLD + " pour " + ChatColor.DARK_RED + args[2]
											+ ChatColor.GOLD + " !");
									e.setCancelled(true);
								}
							}

						   // A successful report ends here; an offline target falls through to the
						   // final return.
						   return;
						}
						else {
							p.sendMessage(ChatColor.GOLD + configMess.getString("OFFLINE_TARGET_PLAYER_MESSAGE.message"));
						}
				}
				else {
					// The length check guards the index; a bare /report, or two tokens that are
					// neither help nor reload, reaches the general help text.
					if (args.length > 1 && args[1].equals("help")) {
						// Without this permission nothing is shown, though the command is still
						// cancelled.
						if (p.hasPermission("helpcommand.reportplayer")) {
							p.sendMessage(ChatColor.RED + "Les commandes disponible sont :");
							p.sendMessage(ChatColor.GOLD + "/report <player> <raison>" + ChatColor.GRAY + "  Report une personne avec une raison");
							p.sendMessage(ChatColor.GOLD + "/report help"  + ChatColor.GRAY + "  Voir la liste des commandes");
							if(p.hasPermission("admin.reportplayer"))
							{
								p.sendMessage(ChatColor.RED + "Commandes admins :");
								p.sendMessage(ChatColor.GOLD + "/rplist donne le nombre de report disponible");
								p.sendMessage(ChatColor.GOLD + "/rplist + Numéro d'un report"  + ChatColor.GRAY +" Voir les reports qui ont été fait" + ChatColor.AQUA + " " + " Exemple : /rplist 1 " + ChatColor.GRAY + "Cela va montrer les infos du report 1");
								p.sendMessage(ChatColor.GOLD + "/report reload " + ChatColor.GRAY +"Reload la config");
							}
						}
						return;
					}
					else {
						if (args.length > 1 && args[1].equals("reload")) {
							if (p.hasPermission("admin.reportplayer")|| p.isOp()) {
					            // Disabling runs onDisable, which saves the config, and
					            // re-enabling runs onEnable, which registers a fresh listener that
					            // reads configmess.yml again.
					            Plugin pl = Bukkit.getPluginManager().getPlugin("ReportPlayer");
					            p.sendMessage(ChatColor.RED + configMess.getString("RELOAD_START.message"));
					            Bukkit.getPluginManager().disablePlugin(pl);
					            Bukkit.getPluginManager().enablePlugin(pl);
					            p.sendMessage(ChatColor.RED + configMess.getString("RELOAD_FINISH.message"));
							}

						}
						else {
							// Any two-token form other than help or reload, and a bare /report,
							// ends here.
							p.sendMessage(ChatColor.GOLD + configMess.getString("HELP_MESSAGE.message"));
						}
					}
				}
			}
			else {
				p.sendMessage(ChatColor.DARK_RED + configMess.getString("NO_PERMISSION_MESSAGE.message"));
			}
			return;
		}
	}
	/***************************************************************************************************
	**********************************************RPLIST*************************************************
	**************************************************************************************************/
	@EventHandler
	public void onRplistCommand(PlayerCommandPreprocessEvent e) {
		
		
		 FileConfiguration config = plugin.getConfig();
		 final Player p = e.getPlayer();
		 String message = e.getMessage();
		 String[] args = message.split(" ");
	 
		 // Cancelled for every /rplist form so the server never answers it as an unknown command.
		 if (args[0].equals("/rplist")) {
			 e.setCancelled(true);
			 // Admins and operators only; the single-report and count forms share this check.
			 if (p.hasPermission("admin.reportplayer") || p.isOp()) {
								 
				 if (args.length == 2) {				
							
					 // Used as typed in the path, so any text is accepted; an unknown key gives a
					 // null author and the MAX_REPORT message.
					 String numero = args[1];				
								
								String auteur = config.getString("Reports." + numero + ".Auteur");
								String raison = config.getString("Reports." + numero + ".Raison");
								String coupable = config.getString("Reports." + numero + ".Coupable");
								// Read as strings so stored numbers print as they are, such as
								// 12.0.
								String x = config.getString("Reports." + numero + ".position.x");
								String y = config.getString("Reports." + numero + ".position.y");
								String z = config.getString("Reports." + numero + ".position.z");
								String world = config.getString("Reports." + numero + ".position.world");
									
								// Auteur alone decides whether the report exists; other fields may
								// print as null.
								if(auteur != null)
								{	
							
									p.sendMessage(ChatColor.RED + "Report n° " + numero + ChatColor.BLACK + " [" + ChatColor.DARK_AQUA + auteur + ChatColor.BLACK + "] " + ChatColor.GOLD + "a report " + ChatColor.BLACK + "[" + ChatColor.DARK_AQUA + coupable + ChatColor.BLACK + "] " + ChatColor.GOLD + "pour " + ChatColor.BLUE + raison + ChatColor.GOLD + " au coordonnées : " + ChatColor.GOLD + " x:" + ChatColor.BLUE + x + ChatColor.GOLD + " y:" + ChatColor.BLUE + y + ChatColor.GOLD + " z:" + ChatColor.BLUE + z + ChatColor.GOLD + " world:" + ChatColor.BLUE + world);							
								}
								else
								{
									p.sendMessage(ChatColor.GOLD + configMess.getString("MAX_REPORT.message"));
								}
								
					return;
					}
					
				else {
					// args[0] already matched, so this is the bare /rplist.
					if (args.length == 1 && args[0].equals("/rplist")) {
						// Count reports by looking for the first missing number
						int i = 1;
						while(config.getString("Reports." + i + ".Auteur") != null)
						{	
							i++;
						}
						// With reports 1 to 3 saved the loop stops at 4 and this gives 3; a gap at
						// 2 would give 1 even if later reports exist.
						i--;
						
						p.sendMessage(ChatColor.GOLD + configMess.getString("NOMBRE_REPORT.message") + " " + i);
						return;
					}
					
					else {
						// Any other token count, such as "/rplist 1 2", gets the general help
						// text.
						p.sendMessage(ChatColor.GOLD + configMess.getString("HELP_MESSAGE.message"));
					}
				}
			}
			else {
				p.sendMessage(ChatColor.DARK_RED + configMess.getString("NO_PERMISSION_MESSAGE.message"));
			}
			return;
	 }

}

}
