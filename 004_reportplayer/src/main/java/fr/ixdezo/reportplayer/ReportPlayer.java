/*
 * Handles the /report chat command itself by intercepting commands before the server dispatches
 * them. The sender needs a report permission and must give exactly a target name and a reason. If
 * the target is online, the sender gets a confirmation, and every online player with the staff
 * permission hears a sound and sees the report. The report is then saved to the plugin config.
 */
package fr.ixdezo.reportplayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class ReportPlayer implements Listener {
	
	
    private Main plugin;
    
    public ReportPlayer(Main plugin) {
      this.plugin = plugin;
    }
	
	public String HELP_MESSAGE = ChatColor.RED + "[ERREUR] Essayez /report <Joueur> <Raison> !";
	public String OFFLINE_TARGET_PLAYER_MESSAGE = ChatColor.RED + "[ERREUR] Ce joueur n'est pas connecté !";
	public String NO_PERMISSION_MESSAGE = ChatColor.RED + "[ERREUR] Vous n'avez pas la permission !";
	
	@EventHandler(priority = EventPriority.HIGH)
	public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent e) {
		
		Player p = e.getPlayer();
		String message = e.getMessage();
		String[] args = message.split(" ");
		
		// The match is exact and case-sensitive, and the message is split on single spaces.
		if(args[0].equals("/report")) {
			// Cancelling here, before any check, stops the server from handling the command
			// itself, whatever the outcome.
			e.setCancelled(true);
			
			if(p.hasPermission("send.reportplayer")) {
				
				// Only one-word reasons fit: "/report Bob fly hack" splits into 4 tokens and gets
				// the help message.
				if(args.length == 3) {
					
				Player target = Bukkit.getPlayer(args[1]);
					if(target != null) {
						
						p.sendMessage(ChatColor.GOLD + "Vous avez signalé " + target.getName() + " pour " + args[2] + " !");
				
						for(Player pls : Bukkit.getOnlinePlayers()) {
                        	
                        	if(pls.hasPermission("staff.reportplayer")) {
                        		
                        		pls.playSound(pls.getLocation(), Sound.GHAST_CHARGE, 5, 5);
                        		pls.sendMessage(ChatColor.RED + p.getName() + " a signalé " + target.getName() + " pour " + ChatColor.DARK_RED + args[2] + " !");
                        		e.setCancelled(true);
                        		
                        		}
                        	
                        }
						/** Enregistrement **/
						FileConfiguration config = plugin.getConfig();
						// The key is the reporter's name, so a player's newer report replaces
						// their earlier one.
						String path = "Report.";
						config.set(path + p.getName(), "a report " + target.getName() + " pour " + "[" + args[2] + "]" + " veuillez verifier le probleme.");
						plugin.saveConfig();
					}else{
					    
					    p.sendMessage(OFFLINE_TARGET_PLAYER_MESSAGE);
					
					}
					
				    }else{
				    
				    p.sendMessage(HELP_MESSAGE);
				
				}
			}else{
			
			p.sendMessage(NO_PERMISSION_MESSAGE);
				
			}
			
		}
		
	}

}
