package me.MeldeTia.ArmorBreak.Commands;

import java.util.ArrayList;

import me.MeldeTia.ArmorBreak.Core;
import me.MeldeTia.Encryption.Decryption;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class breakNotifications_CMD implements CommandExecutor {
	   
    private Core plugin;
    
    public static ArrayList<Player> players = new ArrayList<>();
    public breakNotifications_CMD(Core pl) {
        this.plugin = pl;
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));
            return false;
        }
        Player player = (Player) sender;
        if(plugin.getConfig().getBoolean(Decryption.deCrypt(""))) {
            if (cmd.getName().equalsIgnoreCase(Decryption.deCrypt("")) && args.length == 0 && args.length == 0) {
                if (!(sender.hasPermission(plugin.getConfig().getString(Decryption.deCrypt("")) ))) {
                    sender.sendMessage(String.valueOf(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt(""))));
                    return false;
                } else {
                    if (!(players.contains(player))) {    
                        player.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));    
                        players.add(player);    
                        return false;   
                    } else {   
                        players.remove(player);    
                        player.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));        
                        return false;    
                    }
                }
            }
            return false;
        } else {
            player.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));
            return false;
        }
   }
}
