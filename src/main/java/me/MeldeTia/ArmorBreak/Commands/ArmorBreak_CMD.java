package me.MeldeTia.ArmorBreak.Commands;

import java.util.List;

import me.MeldeTia.ArmorBreak.Core;
import me.MeldeTia.Encryption.Decryption;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ArmorBreak_CMD implements CommandExecutor {
    private Core plugin;
	public ArmorBreak_CMD(Core pl){
		plugin = pl;
	}
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, final String commandLabel, final String[] arg) {
		if (cmd.getName().equalsIgnoreCase(Decryption.deCrypt(""))) {
			if (arg.length == 0 && sender instanceof Player) {
				List<String> Lines = plugin.getConfig().getStringList(Decryption.deCrypt(""));
				for (String s : Lines) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")).replace(Decryption.deCrypt(""), sender.getName()));
				}
			}
			if (arg.length == 1 && sender instanceof Player) {
				if (arg[0].equalsIgnoreCase(Decryption.deCrypt("")) && sender.hasPermission(plugin.getConfig().getString(Decryption.deCrypt("")))){
					plugin.reloadConfig();
					sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));
					return true;
				}
				if (!sender.hasPermission(plugin.getConfig().getString(Decryption.deCrypt("")))) {}
				sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));
				return true;
			}
			if(!(sender instanceof Player)){
				sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("")).replaceAll(Decryption.deCrypt(""), Decryption.deCrypt("")));
				return true;
			}
		}
		return false;
	}
}
