// Stand-in for net.milkbowl.vault.chat.Chat (Vault API 1.7): only what ArmorBreak calls, left to the provider.
package net.milkbowl.vault.chat;

import org.bukkit.entity.Player;

public abstract class Chat {
    public abstract String getPrimaryGroup(Player player);

    public abstract String getPlayerPrefix(Player player);

    public abstract String getPlayerSuffix(Player player);
}
