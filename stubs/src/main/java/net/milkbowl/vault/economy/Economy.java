// Stand-in for net.milkbowl.vault.economy.Economy (Vault API 1.7): only what ArmorBreak calls.
package net.milkbowl.vault.economy;

import org.bukkit.OfflinePlayer;

public interface Economy {
    double getBalance(OfflinePlayer player);

    String format(double amount);
}
