/*
 * Reacts to a player's item breaking: when the broken item is one of five leggings materials, it
 * reads the Leggings section of the plugin config to decide what feedback to give. A player found
 * in breakNotifications_CMD.players gets nothing. Otherwise each enabled effect runs in turn for
 * the same event: a world sound, a chat message, a title with subtitle, an action bar message, and
 * a number of fireworks. The text for the message, title, subtitle and action bar goes through the
 * same chain of placeholder replacements, filled from the player and from the plugin's
 * placeholders object.
 */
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

public class onLeggingsBreak implements Listener {

	/**
	 * The Core instance given at registration; every step of the handler reads its config and its
	 * placeholders helper through it.
	 */
	private Core plugin;

	/**
	 * The handler depends on this reference being set, since it looks up every setting on each
	 * event rather than caching any.
	 */
	public onLeggingsBreak(Core pl) {
		this.plugin = pl;
	}

	/**
	 * HIGHEST priority makes this handler run after handlers of lower priority for the same event.
	 */
	@EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	public void onLeggingsBreakEvent(PlayerItemBreakEvent e){
		Player p = e.getPlayer();
		// Only the type of the broken stack is used; its amount and meta play no part.
		Material item = e.getBrokenItem().getType();
		
		// A player present in this shared collection is skipped before any config lookup, so none
		// of the effects below fire for them.
		if(breakNotifications_CMD.players.contains(p)) return; 

		// Exactly these five materials count as leggings; any other broken item ends the handler
		// with no effect.
		if(item == Material.LEATHER_LEGGINGS || 
				item == Material.CHAINMAIL_LEGGINGS || 
				item == Material.IRON_LEGGINGS || 
				item == Material.GOLD_LEGGINGS || 
				item == Material.DIAMOND_LEGGINGS){
			// When Leggings.enabled is false, the feature is off for every player, and this is
			// checked before the permission.
			if(plugin.getConfig().getBoolean("Leggings.enabled")){
				// The permission node is itself read from config, so changing
				// Leggings.requiredPermission changes who is notified.
				if(p.hasPermission(plugin.getConfig().getString("Leggings.requiredPermission"))){

						if(plugin.getConfig().getBoolean("Leggings.playSound")){
							// The configured sound name must match a Sound constant exactly,
							// because valueOf throws IllegalArgumentException otherwise. Playing
							// through the world lets nearby players hear it too; SoundX and SoundY
							// are read as whole numbers and passed as volume and pitch.
							p.getWorld().playSound(p.getLocation(), Sound.valueOf(plugin.getConfig().getString("Leggings.onBreakSound")), plugin.getConfig().getInt("Leggings.SoundX"), plugin.getConfig().getInt("Leggings.SoundY"));
						}

						// "&" becomes "§" only after {player} and {world} are filled in, so those
						// two values are colour-converted while values inserted later keep any
						// literal &. Tokens include their braces, so "{health}" never matches
						// inside "{health_scale}", and "{xp}" never matches "{xptolevel}" or
						// "{xp_level}".
						if(plugin.getConfig().getBoolean("Leggings.Message")) {
							p.sendMessage(plugin.getConfig().getString("Leggings.LeggingsBreak").replace("{player}", p.getName())
									.replace("{world}", p.getWorld().getName()).replaceAll("&", "§").replace("{prefix}", plugin.placeholders.prefix(p))
									.replace("{suffix}", plugin.placeholders.suffix(p)).replace("{balance}", plugin.placeholders.money(p))
									.replace("{group}", plugin.placeholders.group(p)).replace("{maxplayers}", plugin.placeholders.maxplayers(p))
									.replace("{playercount}", plugin.placeholders.onlineplayers(p)).replace("{bukkitversion}", plugin.placeholders.bukkitversion())
									.replace("{worldscount}", plugin.placeholders.worldscount(p)).replace("{pluginscount}", plugin.placeholders.pluginscount(p))
									.replace("{uuid}", plugin.placeholders.uuid(p)).replace("{locx}", plugin.placeholders.locx(p))
									.replace("{locy}", plugin.placeholders.locy(p)).replace("{locz}", plugin.placeholders.locz(p))
									.replace("{pitch}", plugin.placeholders.pitch(p)).replace("{yaw}", plugin.placeholders.yaw(p))
									.replace("{ping}", plugin.placeholders.ping(p)).replace("{hunger}", plugin.placeholders.foodlevel(p))
									.replace("{health}", plugin.placeholders.healthlevel(p)).replace("{health_scale}", plugin.placeholders.healthscale(p))
									.replace("{xp}", plugin.placeholders.xp(p)).replace("{xptolevel}", plugin.placeholders.xptolevel(p))
									.replace("{xp_level}", plugin.placeholders.xplevel(p) ).replace("{gamemode}", plugin.placeholders.gamemode(p))
									.replace("{playerlistname}", plugin.placeholders.playerlistname(p)).replace("{ipaddress}", plugin.placeholders.ipaddress(p)));
						}
						// Title and subtitle are built with the same placeholder chain as the chat
						// message and are sent together in one call.
						if(plugin.getConfig().getBoolean("Leggings.LeggingsTitle")) {
							String title = (plugin.getConfig().getString("Leggings.LeggingsTitleMessage")).replace("{player}", p.getName())
									.replace("{world}", p.getWorld().getName()).replaceAll("&", "§").replace("{prefix}", plugin.placeholders.prefix(p))
									.replace("{suffix}", plugin.placeholders.suffix(p)).replace("{balance}", plugin.placeholders.money(p))
									.replace("{group}", plugin.placeholders.group(p)).replace("{maxplayers}", plugin.placeholders.maxplayers(p))
									.replace("{playercount}", plugin.placeholders.onlineplayers(p)).replace("{bukkitversion}", plugin.placeholders.bukkitversion())
									.replace("{worldscount}", plugin.placeholders.worldscount(p)).replace("{pluginscount}", plugin.placeholders.pluginscount(p))
									.replace("{uuid}", plugin.placeholders.uuid(p)).replace("{locx}", plugin.placeholders.locx(p))
									.replace("{locy}", plugin.placeholders.locy(p)).replace("{locz}", plugin.placeholders.locz(p))
									.replace("{pitch}", plugin.placeholders.pitch(p)).replace("{yaw}", plugin.placeholders.yaw(p))
									.replace("{ping}", plugin.placeholders.ping(p)).replace("{hunger}", plugin.placeholders.foodlevel(p))
									.replace("{health}", plugin.placeholders.healthlevel(p)).replace("{health_scale}", plugin.placeholders.healthscale(p))
									.replace("{xp}", plugin.placeholders.xp(p)).replace("{xptolevel}", plugin.placeholders.xptolevel(p))
									.replace("{xp_level}", plugin.placeholders.xplevel(p) ).replace("{gamemode}", plugin.placeholders.gamemode(p))
									.replace("{playerlistname}", plugin.placeholders.playerlistname(p)).replace("{ipaddress}", plugin.placeholders.ipaddress(p));
							String subtitle = plugin.getConfig().getString("Leggings.LeggingsSubTitleMessage")
									.replace("{player}", p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§")
									.replace("{prefix}", plugin.placeholders.prefix(p)).replace("{suffix}", plugin.placeholders.suffix(p) ) 
									.replace("{balance}", plugin.placeholders.money(p)).replace("{group}", plugin.placeholders.group(p))
									.replace("{maxplayers}", plugin.placeholders.maxplayers(p)).replace("{playercount}", plugin.placeholders.onlineplayers(p))
									.replace("{bukkitversion}", plugin.placeholders.bukkitversion()).replace("{worldscount}", plugin.placeholders.worldscount(p) )
									.replace("{pluginscount}", plugin.placeholders.pluginscount(p)).replace("{uuid}", plugin.placeholders.uuid(p)) 
									.replace("{locx}", plugin.placeholders.locx(p)).replace("{locy}", plugin.placeholders.locy(p))
									.replace("{locz}", plugin.placeholders.locz(p)).replace("{pitch}", plugin.placeholders.pitch(p))
									.replace("{yaw}", plugin.placeholders.yaw(p)).replace("{ping}", plugin.placeholders.ping(p) ) 
									.replace("{hunger}", plugin.placeholders.foodlevel(p)).replace("{health}", plugin.placeholders.healthlevel(p))
									.replace("{health_scale}", plugin.placeholders.healthscale(p)).replace("{xp}", plugin.placeholders.xp(p))
									.replace("{xptolevel}", plugin.placeholders.xptolevel(p)).replace("{xp_level}", plugin.placeholders.xplevel(p))
									.replace("{gamemode}", plugin.placeholders.gamemode(p)).replace("{playerlistname}", plugin.placeholders.playerlistname(p) )
									.replace("{ipaddress}", plugin.placeholders.ipaddress(p));
							
							// The three timings are read as ints and handed to TitleAPI unchanged;
							// nothing here checks or converts them.
							int fadeIn = plugin.getConfig().getInt("Leggings.LeggingsFadeIn");
							int stay = plugin.getConfig().getInt("Leggings.LeggingsStay");
							int fadeOut = plugin.getConfig().getInt("Leggings.LeggingsFadeOut");
							TitleAPI.sendTitle(e.getPlayer(), fadeIn, stay, fadeOut, title, subtitle);
						}
						// The action bar text uses the same replacement order, so the
						// colour-conversion rule of the chat message applies here as well.
						if(plugin.getConfig().getBoolean("Leggings.ActionBarLeggings")) {
							String leggingsActionMessage = plugin.getConfig().getString("Leggings.ActionBarLeggingsMessage")
									.replace("{player}", p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§")
									.replace("{prefix}", plugin.placeholders.prefix(p)).replace("{suffix}", plugin.placeholders.suffix(p) )
									.replace("{balance}", plugin.placeholders.money(p)).replace("{group}", plugin.placeholders.group(p))
									.replace("{maxplayers}", plugin.placeholders.maxplayers(p)).replace("{playercount}", plugin.placeholders.onlineplayers(p))
									.replace("{bukkitversion}", plugin.placeholders.bukkitversion()).replace("{worldscount}", plugin.placeholders.worldscount(p) )
									.replace("{pluginscount}", plugin.placeholders.pluginscount(p)).replace("{uuid}", plugin.placeholders.uuid(p)) 
									.replace("{locx}", plugin.placeholders.locx(p)).replace("{locy}", plugin.placeholders.locy(p))
									.replace("{locz}", plugin.placeholders.locz(p)).replace("{pitch}", plugin.placeholders.pitch(p))
									.replace("{yaw}", plugin.placeholders.yaw(p)).replace("{ping}", plugin.placeholders.ping(p) ) 
									.replace("{hunger}", plugin.placeholders.foodlevel(p)).replace("{health}", plugin.placeholders.healthlevel(p))
									.replace("{health_scale}", plugin.placeholders.healthscale(p)).replace("{xp}", plugin.placeholders.xp(p))
									.replace("{xptolevel}", plugin.placeholders.xptolevel(p)).replace("{xp_level}", plugin.placeholders.xplevel(p) )
									.replace("{gamemode}", plugin.placeholders.gamemode(p)).replace("{playerlistname}", plugin.placeholders.playerlistname(p))
									.replace("{ipaddress}", plugin.placeholders.ipaddress(p));
							// The duration is passed straight to Core.sendActionBar, which decides
							// how it is applied.
							int duration = plugin.getConfig().getInt("Leggings.ActionBarLeggingsDuration");
							Core.sendActionBar(e.getPlayer(), leggingsActionMessage, duration);
						}
						if(plugin.getConfig().getBoolean("Leggings.Fireworks")) {
							// The loop bound is re-read from config on each pass; an Amount of
							// zero or below spawns no fireworks, and 3 spawns three identical
							// ones.
							for(int i = 0;i < plugin.getConfig().getInt("Leggings.Amount");i++) {
								
								// These components go to Color.fromRGB, which accepts only 0 to
								// 255 per channel; for example R=255, G=0, B=0 gives red, and the
								// FADE values set the colour the burst fades to.
								int r1i = plugin.getConfig().getInt("Leggings.R");
							    int g1i = plugin.getConfig().getInt("Leggings.G");
							    int b1i = plugin.getConfig().getInt("Leggings.B");
							    int r2i = plugin.getConfig().getInt("Leggings.FADE-R");
							    int g2i = plugin.getConfig().getInt("Leggings.FADE-G");
							    int b2i = plugin.getConfig().getInt("Leggings.FADE-B");
							    String fwtype = plugin.getConfig().getString("Leggings.Type");
							    
							    FireworkEffect.Type type = null;
							    // Only these five exact upper-case names pick a shape, and
							    // matching is case-sensitive, so "ball" selects none of them.
							    switch(fwtype) {
								case "BALL":
									type = FireworkEffect.Type.BALL;
									break;
								case "BALL_LARGE":
							    	type = FireworkEffect.Type.BALL_LARGE;
							    	break;
							    case "BURST":
							    	type = FireworkEffect.Type.BURST;
							    	break;
							    case "STAR":
							    	type = FireworkEffect.Type.STAR;
							    	break;
							    case "CREEPER":
							    	type = FireworkEffect.Type.CREEPER;
							    	break;
							    }
							    					    
							    // The firework spawns at the player's position, offset by half a
							    // block on X and Z and by Leggings.Height blocks upward; for
							    // example, Height 2 from (10, 64, 10) gives (10.5, 66, 10.5).
							    Firework fw = p.getPlayer().getWorld().spawn(p.getPlayer().getLocation().add(0.5, plugin.getConfig().getInt("Leggings.Height"), 0.5), Firework.class);
							    FireworkMeta data = fw.getFireworkMeta();

							    // A higher power makes the rocket fly longer before it bursts.
							    data.setPower(plugin.getConfig().getInt("Leggings.Power"));
							    data.addEffect(FireworkEffect.builder().with(type).withColor(Color.fromRGB(r1i, g1i, b1i)).withFade(Color.fromRGB(r2i, g2i, b2i)).build());

							    // Edits to data reach the spawned entity only through
							    // setFireworkMeta, so the power and effect must be set before this
							    // call.
							    fw.setFireworkMeta(data);	
							    data.clearEffects();
							}
						}
				}
			}
		}
	}
}
