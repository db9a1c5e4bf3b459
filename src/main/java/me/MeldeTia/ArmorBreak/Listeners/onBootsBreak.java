package me.MeldeTia.ArmorBreak.Listeners;

import me.MeldeTia.ArmorBreak.Commands.breakNotifications_CMD;
import me.MeldeTia.ArmorBreak.Core;
import me.MeldeTia.ArmorBreak.Utilities.TitleAPI;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.meta.FireworkMeta;

public class onBootsBreak implements Listener {
    private Core plugin;

    public onBootsBreak(Core pl){
        plugin = pl;
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onBootsBreakEvent(PlayerItemBreakEvent e){
        Player p = e.getPlayer();
        Material item = e.getBrokenItem().getType();

        if (breakNotifications_CMD.players.contains(p)) { 
		    return;    
		}    

        if (item == Material.LEATHER_BOOTS || item == Material.CHAINMAIL_BOOTS || item == Material.IRON_BOOTS || item == Material.GOLD_BOOTS || item == Material.DIAMOND_BOOTS) {
            if (plugin.getConfig().getBoolean("Boots.enabled") && p.hasPermission(plugin.getConfig().getString("Boots.requiredPermission"))) {
                if (plugin.getConfig().getBoolean("Boots.playSound")) {
                    p.getWorld().playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("Boots.onBreakSound")), plugin.getConfig().getInt("Boots.SoundX"), plugin.getConfig().getInt("Boots.SoundY"));
                }
                if (plugin.getConfig().getBoolean("Boots.Message")) {
                    p.sendMessage(plugin.getConfig().getString("Boots.BootsBreak").replace("{player}", p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§").replace("{prefix}", plugin.placeholders.prefix(p)).replace("{suffix}", plugin.placeholders.suffix(p)).replace("{balance}", plugin.placeholders.money(p)).replace("{group}", plugin.placeholders.group(p)).replace("{maxplayers}", plugin.placeholders.maxplayers(p)).replace("{playercount}", plugin.placeholders.onlineplayers(p)).replace("{bukkitversion}", plugin.placeholders.bukkitversion()).replace("{worldscount}", plugin.placeholders.worldscount(p)).replace("{pluginscount}", plugin.placeholders.pluginscount(p)).replace("{uuid}", plugin.placeholders.uuid(p)).replace("{locx}", plugin.placeholders.locx(p)).replace("{locy}", plugin.placeholders.locy(p)).replace("{locz}", plugin.placeholders.locz(p)).replace("{pitch}", plugin.placeholders.pitch(p)).replace("{yaw}", plugin.placeholders.yaw(p)).replace("{ping}", plugin.placeholders.ping(p)).replace("{hunger}", plugin.placeholders.foodlevel(p)).replace("{health}", plugin.placeholders.healthlevel(p)).replace("{health_scale}", plugin.placeholders.healthscale(p)).replace("{xp}", plugin.placeholders.xp(p)).replace("{xptolevel}", plugin.placeholders.xptolevel(p)).replace("{xp_level}", plugin.placeholders.xplevel(p)).replace("{gamemode}", plugin.placeholders.gamemode(p)).replace("{playerlistname}", plugin.placeholders.playerlistname(p)).replace("{ipaddress}", plugin.placeholders.ipaddress(p)));
                }
                if (plugin.getConfig().getBoolean("Boots.BootsTitle")) {
                    String title = plugin.getConfig().getString("Boots.BootsTitleMessage").replace("{player}", p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§").replace("{prefix}", plugin.placeholders.prefix(p)).replace("{suffix}", plugin.placeholders.suffix(p)).replace("{balance}", plugin.placeholders.money(p)).replace("{group}", plugin.placeholders.group(p)).replace("{maxplayers}", plugin.placeholders.maxplayers(p)).replace("{playercount}", plugin.placeholders.onlineplayers(p)).replace("{bukkitversion}", plugin.placeholders.bukkitversion()).replace("{worldscount}", plugin.placeholders.worldscount(p)).replace("{pluginscount}", plugin.placeholders.pluginscount(p)).replace("{uuid}", plugin.placeholders.uuid(p)).replace("{locx}", plugin.placeholders.locx(p)).replace("{locy}", plugin.placeholders.locy(p)).replace("{locz}", plugin.placeholders.locz(p)).replace("{pitch}", plugin.placeholders.pitch(p)).replace("{yaw}", plugin.placeholders.yaw(p)).replace("{ping}", plugin.placeholders.ping(p)).replace("{hunger}", plugin.placeholders.foodlevel(p)).replace("{health}", plugin.placeholders.healthlevel(p)).replace("{health_scale}", plugin.placeholders.healthscale(p)).replace("{xp}", plugin.placeholders.xp(p)).replace("{xptolevel}", plugin.placeholders.xptolevel(p)).replace("{xp_level}", plugin.placeholders.xplevel(p)).replace("{gamemode}", plugin.placeholders.gamemode(p)).replace("{playerlistname}", plugin.placeholders.playerlistname(p)).replace("{ipaddress}", plugin.placeholders.ipaddress(p));
                    String subtitle = plugin.getConfig().getString("Boots.BootsSubTitleMessage").replace("{player}", p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§").replace("{prefix}", plugin.placeholders.prefix(p)).replace("{suffix}", plugin.placeholders.suffix(p)).replace("{balance}", plugin.placeholders.money(p)).replace("{group}", plugin.placeholders.group(p)).replace("{maxplayers}", plugin.placeholders.maxplayers(p)).replace("{playercount}", plugin.placeholders.onlineplayers(p)).replace("{bukkitversion}", plugin.placeholders.bukkitversion()).replace("{worldscount}", plugin.placeholders.worldscount(p)).replace("{pluginscount}", plugin.placeholders.pluginscount(p)).replace("{uuid}", plugin.placeholders.uuid(p)).replace("{locx}", plugin.placeholders.locx(p)).replace("{locy}", plugin.placeholders.locy(p)).replace("{locz}", plugin.placeholders.locz(p)).replace("{pitch}", plugin.placeholders.pitch(p)).replace("{yaw}", plugin.placeholders.yaw(p)).replace("{ping}", plugin.placeholders.ping(p)).replace("{hunger}", plugin.placeholders.foodlevel(p)).replace("{health}", plugin.placeholders.healthlevel(p)).replace("{health_scale}", plugin.placeholders.healthscale(p)).replace("{xp}", plugin.placeholders.xp(p)).replace("{xptolevel}", plugin.placeholders.xptolevel(p)).replace("{xp_level}", plugin.placeholders.xplevel(p)).replace("{gamemode}", plugin.placeholders.gamemode(p)).replace("{playerlistname}", plugin.placeholders.playerlistname(p)).replace("{ipaddress}", plugin.placeholders.ipaddress(p));
                    int fadeIn = plugin.getConfig().getInt("Boots.BootsFadeIn");
                    int stay = plugin.getConfig().getInt("Boots.BootsStay");
                    int fadeOut = plugin.getConfig().getInt("Boots.BootsFadeOut");
                    TitleAPI.sendTitle(e.getPlayer(), fadeIn, stay, fadeOut, title, subtitle);
                }
                if (plugin.getConfig().getBoolean("Boots.ActionBarBoots")) {
                    String bootsActionMessage = plugin.getConfig().getString("Boots.ActionBarBootsMessage").replace("{player}", p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§").replace("{prefix}", plugin.placeholders.prefix(p)).replace("{suffix}", plugin.placeholders.suffix(p)).replace("{balance}", plugin.placeholders.money(p)).replace("{group}", plugin.placeholders.group(p)).replace("{maxplayers}", plugin.placeholders.maxplayers(p)).replace("{playercount}", plugin.placeholders.onlineplayers(p)).replace("{bukkitversion}", plugin.placeholders.bukkitversion()).replace("{worldscount}", plugin.placeholders.worldscount(p)).replace("{pluginscount}", plugin.placeholders.pluginscount(p)).replace("{uuid}", plugin.placeholders.uuid(p)).replace("{locx}", plugin.placeholders.locx(p)).replace("{locy}", plugin.placeholders.locy(p)).replace("{locz}", plugin.placeholders.locz(p)).replace("{pitch}", plugin.placeholders.pitch(p)).replace("{yaw}", plugin.placeholders.yaw(p)).replace("{ping}", plugin.placeholders.ping(p)).replace("{hunger}", plugin.placeholders.foodlevel(p)).replace("{health}", plugin.placeholders.healthlevel(p)).replace("{health_scale}", plugin.placeholders.healthscale(p)).replace("{xp}", plugin.placeholders.xp(p)).replace("{xptolevel}", plugin.placeholders.xptolevel(p)).replace("{xp_level}", plugin.placeholders.xplevel(p)).replace("{gamemode}", plugin.placeholders.gamemode(p)).replace("{playerlistname}", plugin.placeholders.playerlistname(p)).replace("{ipaddress}", plugin.placeholders.ipaddress(p));
                    int duration = plugin.getConfig().getInt("Boots.ActionBarBootsDuration");
                    Core.sendActionBar(e.getPlayer(), bootsActionMessage, duration);
                }
                if (plugin.getConfig().getBoolean("Boots.Fireworks")){
                    for(int i = 0; i < plugin.getConfig().getInt("Boots.Amount"); i++) {	

                        int r1 = plugin.getConfig().getInt("Boots.R");
                        int g1 = plugin.getConfig().getInt("Boots.G");
                        int b1 = plugin.getConfig().getInt("Boots.B");

                        int  r2 = plugin.getConfig().getInt("Boots.FADE-R");
                        int g2 = plugin.getConfig().getInt("Boots.FADE-G");
                        int b2 = plugin.getConfig().getInt("Boots.FADE-B");

                        String fwtype = plugin.getConfig().getString("Boots.Type");
                        FireworkEffect.Type type = null;
                        switch(fwtype) {
                            case "BALL": type = FireworkEffect.Type.BALL;
                            break;
                            case "BALL_LARGE": type = FireworkEffect.Type.BALL_LARGE;
                            break;
                            case "BURST": type = FireworkEffect.Type.BURST;
                            break;
                            case "CREEPER": type = FireworkEffect.Type.CREEPER;
                            break;
                            case "STAR": type = FireworkEffect.Type.STAR;
                            break;
                        }
                        Firework fw = p.getPlayer().getWorld().spawn(p.getPlayer().getLocation().add(0.5, plugin.getConfig().getInt("Boots.Height"), 0.5), Firework.class);
                        FireworkMeta data = fw.getFireworkMeta();
                        data.setPower(plugin.getConfig().getInt("Boots.Power"));
                        data.addEffect(FireworkEffect.builder().with(type).withColor(Color.fromRGB(r1, g1, b1)).withFade(Color.fromRGB(r2, g2, b2)).build());
                        fw.setFireworkMeta(data);
                        data.clearEffects();
                    }
                }
            }
        }
    }
}
