/*
 * The plug-in's main class. On enable it records itself as the shared instance and writes the
 * default config. It then builds the placeholders, registers the four armour-piece break listeners
 * and the two command executors, and starts an update check whose result is only logged. Vault's
 * economy and chat providers are looked up only when setupEconomy or setupChat is called, and they
 * are kept in public static fields that start as null. sendActionBar is static but schedules its
 * repeats through the instance field, so it relies on onEnable having run.
 */
package me.MeldeTia.ArmorBreak;

import me.MeldeTia.ArmorBreak.Commands.ArmorBreak_CMD;
import me.MeldeTia.ArmorBreak.Commands.breakNotifications_CMD;
import me.MeldeTia.ArmorBreak.Listeners.onBootsBreak;
import me.MeldeTia.ArmorBreak.Listeners.onChestplateBreak;
import me.MeldeTia.ArmorBreak.Listeners.onHelmetBreak;
import me.MeldeTia.ArmorBreak.Listeners.onLeggingsBreak;
import me.MeldeTia.ArmorBreak.Utilities.AsyncUpdateChecker;
import me.MeldeTia.ArmorBreak.Utilities.Placeholders;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;
import net.milkbowl.vault.chat.Chat;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Core extends JavaPlugin {

    // The plug-in's resource number on the Spigot site, which the update check asks about.
    static final int RESOURCE_ID = 58341;

    // How long the client shows one action bar message, in ticks.
    private static final int ACTION_BAR_TICKS = 40;

    /**
     * Set once in onEnable; sendActionBar uses it as the plug-in that owns each scheduled repeat.
     */
    private static Core instance;

    /**
     * Filled by setupEconomy; stays null until then, or when Vault offers no economy provider.
     */
    public static Economy econ = null;
    /**
     * Filled by setupChat in the same way as econ.
     */
    public static Chat chat = null;

    public Placeholders placeholders;

    @Override
    public void onEnable() {
        // Set first, so anything that later calls sendActionBar finds the plug-in.
        instance = this;
        // Writes the bundled config.yml only when the data folder has none yet, so a config
        // written before start (as the tests' editConfig does) is kept.
        saveDefaultConfig();
        placeholders = new Placeholders(this);

        // The listeners are registered in this order, helmet to boots, which is the order CoreTest
        // expects the server to list them.
        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new onHelmetBreak(this), this);
        pm.registerEvents(new onChestplateBreak(this), this);
        pm.registerEvents(new onLeggingsBreak(this), this);
        pm.registerEvents(new onBootsBreak(this), this);

        // getCommand gives null for a name that plugin.yml does not declare, so both names must be
        // declared there.
        getCommand("armorbreak").setExecutor(new ArmorBreak_CMD(this));
        getCommand("breaknotifications").setExecutor(new breakNotifications_CMD(this));

        // The answer arrives later through the callback, so startup does not wait for it; the
        // plug-in version from plugin.yml is what the site's version is checked against. For
        // example, in UpdateCheckTest a site answering 9.9 logs a new version, the plug-in's own
        // version logs up to date, and no answer logs the warning.
        new AsyncUpdateChecker(this, RESOURCE_ID, getDescription().getVersion()).checkUpdate(result -> {
            switch (result.getType()) {
                case NEW_UPDATE:
                    getLogger().info("A new version of ArmorBreak is available: " + result.getNewVersion());
                    break;
                case UP_TO_DATE:
                    getLogger().info("ArmorBreak is up to date.");
                    break;
                case ERROR:
                    getLogger().warning("Could not check for updates.");
                    break;
            }
        });
    }

    /**
     * Reports whether Vault offered an economy provider; the provider itself stays in econ for
     * later use.
     */
    public boolean setupEconomy() {
        econ = vaultProvider(Economy.class);
        return econ != null;
    }

    public boolean setupChat() {
        chat = vaultProvider(Chat.class);
        return chat != null;
    }

    // Vault's provider of the service, or null when Vault or the provider is missing.
    private <T> T vaultProvider(Class<T> service) {
        RegisteredServiceProvider<T> rsp = getServer().getServicesManager().getRegistration(service);
        return rsp == null ? null : rsp.getProvider();
    }

    // Sends the message as an action bar and sends it again until duration ticks have passed, then clears it.
    public static void sendActionBar(final Player player, final String message, final int duration) {
        player.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(message));
        // A duration of zero or less sends the message once and never clears it.
        if (duration > 0) {
            // Each repeat waits at most ACTION_BAR_TICKS. With duration 50 the message goes out at
            // tick 0 and again at tick 40 with 10 left; after 10 more ticks an empty text goes out
            // with 0 left, which ends the chain.
            final int delay = Math.min(duration, ACTION_BAR_TICKS);
            Bukkit.getScheduler().scheduleSyncDelayedTask(instance,
                    () -> sendActionBar(player, duration > ACTION_BAR_TICKS ? message : "", duration - delay), delay);
        }
    }
}
