// Stand-in for org.bukkit.command.CommandSender (Bukkit 1.12.2 API; hasPermission comes from Permissible there).
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);

    String getName();

    boolean hasPermission(String name);
}
