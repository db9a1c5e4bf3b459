/*
 * Turns server or player state into display strings, one method per value. Many methods accept a
 * Player they never read. The Vault-based values check first that Vault is loaded and then run
 * Core's setup method before they read the static Core.econ or Core.chat field. If either step
 * fails, they return a literal brace token such as "{balance}" instead. Setup is run again on
 * every call.
 */
package me.MeldeTia.ArmorBreak.Utilities;

import me.MeldeTia.ArmorBreak.Core;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Placeholders {

    private final Core main;

    public Placeholders(Core main) {
        this.main = main;
    }

    /**
     * The player argument is unused; the result is server-wide.
     */
    public String maxplayers(Player player) {
        return String.valueOf(main.getServer().getMaxPlayers());
    }

    public String onlineplayers(Player player) {
        return String.valueOf(Bukkit.getOnlinePlayers().size());
    }

    public String bukkitversion() {
        return String.valueOf(main.getServer().getBukkitVersion());
    }

    public String worldscount(Player player) {
        return String.valueOf(Bukkit.getWorlds().size());
    }

    public String pluginscount(Player player) {
        return String.valueOf(main.getServer().getPluginManager().getPlugins().length);
    }

    public String uuid(Player player) {
        return String.valueOf(player.getUniqueId());
    }

    /**
     * Casting to int truncates toward zero, so -3.7 becomes "-3", not "-4". The same holds for y,
     * z, pitch and yaw.
     */
    public String locx(Player player) {
        return String.valueOf((int) player.getLocation().getX());
    }

    public String locy(Player player) {
        return String.valueOf((int) player.getLocation().getY());
    }

    public String locz(Player player) {
        return String.valueOf((int) player.getLocation().getZ());
    }

    public String pitch(Player player) {
        return String.valueOf((int) player.getLocation().getPitch());
    }

    public String yaw(Player player) {
        return String.valueOf((int) player.getLocation().getYaw());
    }

    /**
     * Always returns the literal token and reads nothing from the player.
     */
    public String ping(Player player) {
        return "{ping}";
    }

    public String xp(Player player) {
        return String.valueOf(player.getTotalExperience());
    }

    public String xptolevel(Player player) {
        return String.valueOf(player.getExpToLevel());
    }

    public String foodlevel(Player player) {
        return String.valueOf(player.getFoodLevel());
    }

    public String healthlevel(Player player) {
        // Health is truncated, so 19.5 is shown as "19".
        return String.valueOf((int) player.getHealth());
    }

    public String healthscale(Player player) {
        // This is left as a double, so a scale of 20 prints "20.0".
        return String.valueOf(player.getHealthScale());
    }

    public String iteminhand(Player player) {
        // Gives the numeric type id of the held item, while iteminhandtype gives the enum name.
        return String.valueOf(player.getItemInHand().getTypeId());
    }

    public String iteminhandamount(Player player) {
        return String.valueOf(player.getItemInHand().getAmount());
    }

    public String iteminhandtype(Player player) {
        return String.valueOf(player.getItemInHand().getType());
    }

    public String iteminhandenchantment(Player player) {
        // Prints the enchantment-to-level map in Map.toString form.
        return String.valueOf(player.getItemInHand().getEnchantments());
    }

    public String gamemode(Player player) {
        return String.valueOf(player.getGameMode());
    }

    public String ipaddress(Player player) {
        // Converts the InetAddress with its toString, which can include a leading slash.
        return String.valueOf(player.getAddress().getAddress());
    }

    public String xplevel(Player player) {
        return String.valueOf(player.getLevel());
    }

    public String playerlistname(Player player) {
        return String.valueOf(player.getPlayerListName());
    }

    public String money(Player player) {
        // The Vault presence check runs before setupEconomy, so the setup is never attempted
        // without Vault.
        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            return "{balance}";
        }

        if (!main.setupEconomy()) {
            return "{balance}";
        }

        // Reached only after setupEconomy returns true; the balance is formatted by the economy
        // provider.
        return String.valueOf(Core.econ.format(Core.econ.getBalance(player)));
    }

    public String group(Player player) {
        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            return "{group}";
        }

        if (!main.setupChat()) {
            return "{group}";
        }

        // Reached only after setupChat succeeds; prefix and suffix follow the same two guards.
        return String.valueOf(Core.chat.getPrimaryGroup(player));
    }

    public String prefix(Player player) {
        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            return "{prefix}";
        }

        if (!main.setupChat()) {
            return "{prefix}";
        }

        return String.valueOf(Core.chat.getPlayerPrefix(player));

    }

    public String suffix(Player player) {
        if (main.getServer().getPluginManager().getPlugin("Vault") == null) {
            return "{suffix}";
        }

        if (!main.setupChat()) {
            return "{suffix}";
        }

        return String.valueOf(Core.chat.getPlayerSuffix(player));
    }
}
