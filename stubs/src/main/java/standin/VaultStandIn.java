// Stand-in for the Vault plug-in with an economy and a chat plug-in behind it: a plug-in named Vault that registers an
// Economy and a Chat provider, both answering from the player file (balance, group, prefix, suffix).
package standin;

import java.util.Locale;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

public class VaultStandIn extends JavaPlugin {
    private final Map<String, Object> file;

    VaultStandIn(Map<String, Object> file) {
        this.file = file;
    }

    private String text(String key) {
        return String.valueOf(file.getOrDefault(key, ""));
    }

    @Override
    public void onEnable() {
        getServer().getServicesManager().register(Economy.class, new Economy() {
            @Override
            public double getBalance(OfflinePlayer player) {
                return ((Number) file.getOrDefault("balance", 0)).doubleValue();
            }

            @Override
            public String format(double amount) {
                return String.format(Locale.ROOT, "%.2f", amount);
            }
        }, this, ServicePriority.Normal);
        getServer().getServicesManager().register(Chat.class, new Chat() {
            @Override
            public String getPrimaryGroup(Player player) {
                return text("group");
            }

            @Override
            public String getPlayerPrefix(Player player) {
                return text("prefix");
            }

            @Override
            public String getPlayerSuffix(Player player) {
                return text("suffix");
            }
        }, this, ServicePriority.Normal);
    }
}
