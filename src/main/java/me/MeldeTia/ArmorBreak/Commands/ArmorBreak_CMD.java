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
		if (cmd.getName().equalsIgnoreCase(Decryption.deCrypt("YXJtb3JicmVhaw=="))) {
			if (arg.length == 0 && sender instanceof Player) {
				List<String> Lines = plugin.getConfig().getStringList(Decryption.deCrypt("TWVzc2FnZXMuSGVscA=="));
				for (String s : Lines) {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")).replace(Decryption.deCrypt("e3BsYXllcn0="), sender.getName()));
				}
			}
			if (arg.length == 1 && sender instanceof Player) {
				if (arg[0].equalsIgnoreCase(Decryption.deCrypt("cmVsb2Fk")) && sender.hasPermission(plugin.getConfig().getString(Decryption.deCrypt("UGVybWlzc2lvbnMuUmVsb2Fk")))){
					plugin.reloadConfig();
					sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuUmVsb2Fk")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));
					return true;
				}
				sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuTm9QZXJtaXNzaW9u")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));
				return true;
			}
			if(!(sender instanceof Player)){
				sender.sendMessage(plugin.getConfig().getString(Decryption.deCrypt("TWVzc2FnZXMuUGxheWVyc09ubHk=")).replaceAll(Decryption.deCrypt("Jg=="), Decryption.deCrypt("wqc=")));
				return true;
			}
		}
		return false;
	}
}
