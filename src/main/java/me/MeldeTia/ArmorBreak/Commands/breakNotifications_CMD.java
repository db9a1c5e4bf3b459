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
            sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuUGxheWVyc09ubHk=")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));
            return false;
        }
        Player player = (Player) sender;
        if(plugin.getConfig().getBoolean(Decryption.deCrypt("QnJlYWtOb3RpZmljYXRpb25zLmVuYWJsZWQ="))) {
            if (cmd.getName().equalsIgnoreCase(Decryption.deCrypt("YnJlYWtub3RpZmljYXRpb25z")) && args.length == 0) {
                if (!(sender.hasPermission(plugin.getConfig().getString(Decryption.deCrypt("QnJlYWtOb3RpZmljYXRpb25zLnJlcXVpcmVkUGVybWlzc2lvbg==")) ))) {
                    sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuTm9QZXJtaXNzaW9u")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));
                    return false;
                } else {
                    if (!(players.contains(player))) {    
                        player.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuTm90aWZpY2F0aW9uc0Rpc2FibGVk")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));    
                        players.add(player);    
                        return false;   
                    } else {   
                        players.remove(player);    
                        player.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuTm90aWZpY2F0aW9uc0VuYWJsZWQ=")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));        
                        return false;    
                    }
                }
            }
            return false;
        } else {
            player.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuQ29tbWFuZERpc2FibGVk")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));
            return false;
        }
   }
}
