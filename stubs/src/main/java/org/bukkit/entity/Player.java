// Stand-in for org.bukkit.entity.Player (Bukkit 1.12.2 API): only what ArmorBreak calls.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.GameMode;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

public interface Player extends Entity, CommandSender, OfflinePlayer {
    InetSocketAddress getAddress();

    String getPlayerListName();

    int getTotalExperience();

    int getLevel();

    int getExpToLevel();

    int getFoodLevel();

    double getHealth();

    double getHealthScale();

    GameMode getGameMode();

    @Deprecated
    ItemStack getItemInHand();

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    Spigot spigot();

    class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
