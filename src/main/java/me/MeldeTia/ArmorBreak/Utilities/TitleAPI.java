/*
 * Hands a title and subtitle to the player with fade-in, stay and fade-out times; a null time
 * fails on unboxing.
 */
package me.MeldeTia.ArmorBreak.Utilities;

import org.bukkit.entity.Player;

public class TitleAPI {

    public static void sendTitle(Player player, Integer fadeIn, Integer stay, Integer fadeOut, String title, String subtitle) {
        player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
    }
}
