/*
 * Handles the report command: a sender with the send permission names an online player and a
 * one-word reason, gets a confirmation, and every online player holding the staff permission hears
 * a sound and sees who reported whom and why.
 */
package fr.ixdezo.reportplayer;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ReportPlayer implements CommandExecutor {

	public String HELP_MESSAGE = ChatColor.GOLD + "Erreur, essayez /report <Joueur> <Raison> !";
	public String OFFLINE_TARGET_PLAYER_MESSAGE = ChatColor.GOLD + "Erreur, ce joueur n'est pas connecté !";
	public String NO_PERMISSION_MESSAGE = ChatColor.GOLD + "Vous n'avez pas la permission !";
	
	
	public boolean onCommand(CommandSender p, Command cmd, String label,
			String[] args) {
		if(p.hasPermission("send.reportplayer")){
			// Exactly two arguments are accepted, so a reason containing spaces splits into extra
			// arguments and gets the help message.
			if(args.length == 2){
				Player target = Bukkit.getPlayer(args[0]);
				// Bukkit.getPlayer returns null when no online player matches the given name.
				if(target!=null){
				p.sendMessage(ChatColor.RED+"Vous avez signalé "+target.getName()+" pour "+args[1]+" !");
				for(Player pls : Bukkit.getOnlinePlayers()){
					if(pls.hasPermission("staff.reportplayer")){
						pls.playSound(pls.getLocation(), Sound.GHAST_CHARGE, 5, 5);
						pls.sendMessage(ChatColor.RED+p.getName()+" a signalé "+target.getName()+" pour "+ChatColor.DARK_RED+args[1]+" !");
					}
				}
				return true;
				}else{
					p.sendMessage(OFFLINE_TARGET_PLAYER_MESSAGE);
				}
			}else{
				p.sendMessage(HELP_MESSAGE);
			}
		}else{
			p.sendMessage(NO_PERMISSION_MESSAGE);
		}
		// Returning true on every path keeps Bukkit from also printing the command's usage text.
		return true;
	}

}
