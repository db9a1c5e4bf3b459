/*
 * Gives a player configurable feedback when a leather, chainmail, iron, gold or diamond chestplate
 * of theirs breaks. The single event handler first filters the event: it drops players held in
 * breakNotifications_CMD.players, then checks the item type, the Chestplate.enabled flag and a
 * permission whose name comes from the config. Once the event passes, each of five outputs (sound,
 * chat message, title and subtitle, action bar, fireworks) has its own Chestplate.* boolean and
 * runs on its own. All of them read the plugin's config on every event, so config values take
 * effect on the next break. The text outputs share the same chain of placeholder replacements,
 * built from plugin.placeholders.
 */
package me.MeldeTia.ArmorBreak.Listeners;

import me.MeldeTia.ArmorBreak.Commands.breakNotifications_CMD;
import me.MeldeTia.ArmorBreak.Core;
import me.MeldeTia.ArmorBreak.Utilities.TitleAPI;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.FireworkEffect.Type;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.meta.FireworkMeta;

/**
 * Bukkit calls onChestplateBreakEvent for each PlayerItemBreakEvent once an instance is registered
 * as a listener; the class keeps no per-player state of its own.
 */
public class onChestplateBreak implements Listener {
	
	/**
	 * Gives access to the config that drives every decision below and to the placeholders helper
	 * that fills the message templates.
	 */
	private Core plugin;
	
	public onChestplateBreak(Core plugin)
	{
		this.plugin = plugin;
	}
	
	/**
	 * HIGHEST priority makes this handler run after listeners of lower priority for the same
	 * event.
	 */
	@EventHandler(priority=EventPriority.HIGHEST, ignoreCancelled = true)
	public void onChestplateBreakEvent(PlayerItemBreakEvent e) {
		Player p = e.getPlayer();
		// Only the material of the broken item matters; its name, enchantments and remaining
		// durability are ignored.
		Material item = e.getBrokenItem().getType();
		
		
		// A player in this shared static collection gets no feedback at all, whatever the config
		// says, because the method returns before any other check.
		if (breakNotifications_CMD.players.contains(p))
			return;
		
			// If the player has broken one of the chestplates below.
			if ((item == Material.LEATHER_CHESTPLATE|| item == Material.CHAINMAIL_CHESTPLATE|| item == Material.IRON_CHESTPLATE|| item == Material.GOLD_CHESTPLATE|| item == Material.DIAMOND_CHESTPLATE)
					&& plugin.getConfig().getBoolean("Chestplate.enabled") && p.hasPermission(plugin.getConfig().getString("Chestplate.requiredPermission"))) {
				
				if (plugin.getConfig().getBoolean("Chestplate.playSound")) {
					// The sound is played through the world at the player's location, so players
					// nearby can hear it as well. SoundX and SoundY are passed as volume and pitch
					// and are read as ints. Enum.valueOf throws for any name that does not match a
					// Sound constant exactly.
					p.getWorld().playSound(p.getLocation(),
									Sound.valueOf(plugin.getConfig().getString("Chestplate.onBreakSound")),
									plugin.getConfig().getInt("Chestplate.SoundX"), 
									plugin.getConfig().getInt("Chestplate.SoundY"));
				}
				
				if (plugin.getConfig().getBoolean("Chestplate.Message")) {
					// The & to § swap runs after {player} and {world} are filled but before the
					// other placeholders. An & inside a player or world name therefore becomes a
					// colour code, while an & inside a prefix or group value is left as it is.
					// Each key ends in a closing brace, so {health} does not match inside
					// {health_scale}, nor {xp} inside {xptolevel}.
					p.sendMessage(plugin.getConfig().getString("Chestplate.ChestplateBreak")
							.replace("{player}", p.getName())
							.replace("{world}", p.getWorld().getName())
							.replaceAll("&", "§")
							.replace("{prefix}", plugin.placeholders.prefix(p))
							.replace("{suffix}", plugin.placeholders.suffix(p))
							.replace("{balance}", plugin.placeholders.money(p))
							.replace("{group}", plugin.placeholders.group(p))
							.replace("{maxplayers}", plugin.placeholders.maxplayers(p))
							.replace("{playercount}", plugin.placeholders.onlineplayers(p))
							.replace("{bukkitversion}", plugin.placeholders.bukkitversion())
							.replace("{worldscount}", plugin.placeholders.worldscount(p))
							.replace("{pluginscount}", plugin.placeholders.pluginscount(p))
							.replace("{uuid}", plugin.placeholders.uuid(p))
							.replace("{locx}", plugin.placeholders.locx(p))
							.replace("{locy}", plugin.placeholders.locy(p))
							.replace("{locz}", plugin.placeholders.locz(p))
							.replace("{pitch}", plugin.placeholders.pitch(p))
							.replace("{yaw}", plugin.placeholders.yaw(p))
							.replace("{ping}", plugin.placeholders.ping(p))
							.replace("{hunger}", plugin.placeholders.foodlevel(p))
							.replace("{health}", plugin.placeholders.healthlevel(p))
							.replace("{health_scale}", plugin.placeholders.healthscale(p))
							.replace("{xp}", plugin.placeholders.xp(p))
							.replace("{xptolevel}", plugin.placeholders.xptolevel(p))
							.replace("{xp_level}", plugin.placeholders.xplevel(p))
							.replace("{gamemode}", plugin.placeholders.gamemode(p))
							.replace("{playerlistname}", plugin.placeholders.playerlistname(p))
							.replace("{ipaddress}", plugin.placeholders.ipaddress(p)));
				}
				
				if (plugin.getConfig().getBoolean("Chestplate.ChestplateTitle")) {
					// Built with the same replacement chain as the chat message, so any
					// placeholder added there has to be added here, in the subtitle and in the
					// action bar text too.
					String title = plugin.getConfig().getString("Chestplate.ChestplateTitleMessage")
							.replace("{player}", p.getName())
							.replace("{world}", p.getWorld().getName())
							.replaceAll("&", "§")
							.replace("{prefix}", plugin.placeholders.prefix(p))
							.replace("{suffix}", plugin.placeholders.suffix(p))
							.replace("{balance}", plugin.placeholders.money(p))
							.replace("{group}", plugin.placeholders.group(p))
							.replace("{maxplayers}", plugin.placeholders.maxplayers(p))
							.replace("{playercount}", plugin.placeholders.onlineplayers(p))
							.replace("{bukkitversion}", plugin.placeholders.bukkitversion())
							.replace("{worldscount}", plugin.placeholders.worldscount(p))
							.replace("{pluginscount}", plugin.placeholders.pluginscount(p))
							.replace("{uuid}", plugin.placeholders.uuid(p))
							.replace("{locx}", plugin.placeholders.locx(p))
							.replace("{locy}", plugin.placeholders.locy(p))
							.replace("{locz}", plugin.placeholders.locz(p))
							.replace("{pitch}", plugin.placeholders.pitch(p))
							.replace("{yaw}", plugin.placeholders.yaw(p))
							.replace("{ping}", plugin.placeholders.ping(p))
							.replace("{hunger}", plugin.placeholders.foodlevel(p))
							.replace("{health}", plugin.placeholders.healthlevel(p))
							.replace("{health_scale}", plugin.placeholders.healthscale(p))
							.replace("{xp}", plugin.placeholders.xp(p))
							.replace("{xptolevel}", plugin.placeholders.xptolevel(p))
							.replace("{xp_level}", plugin.placeholders.xplevel(p))
							.replace("{gamemode}", plugin.placeholders.gamemode(p))
							.replace("{playerlistname}", plugin.placeholders.playerlistname(p))
							.replace("{ipaddress}", plugin.placeholders.ipaddress(p));
							
							
							
					// Filled independently of the title; a template with no placeholders passes
					// through with only its & codes converted.
					String subtitle = plugin.getConfig().getString("Chestplate.ChestplateSubTitleMessage")
							.replace("{player}", p.getName())
							.replace("{world}", p.getWorld().getName())
							.replaceAll("&", "§")
							.replace("{prefix}", plugin.placeholders.prefix(p))
							.replace("{suffix}", plugin.placeholders.suffix(p))
							.replace("{balance}", plugin.placeholders.money(p))
							.replace("{group}", plugin.placeholders.group(p))
							.replace("{maxplayers}", plugin.placeholders.maxplayers(p))
							.replace("{playercount}", plugin.placeholders.onlineplayers(p))
							.replace("{bukkitversion}", plugin.placeholders.bukkitversion())
							.replace("{worldscount}", plugin.placeholders.worldscount(p))
							.replace("{pluginscount}", plugin.placeholders.pluginscount(p))
							.replace("{uuid}", plugin.placeholders.uuid(p))
							.replace("{locx}", plugin.placeholders.locx(p))
							.replace("{locy}", plugin.placeholders.locy(p))
							.replace("{locz}", plugin.placeholders.locz(p))
							.replace("{pitch}", plugin.placeholders.pitch(p))
							.replace("{yaw}", plugin.placeholders.yaw(p))
							.replace("{ping}", plugin.placeholders.ping(p))
							.replace("{hunger}", plugin.placeholders.foodlevel(p))
							.replace("{health}", plugin.placeholders.healthlevel(p))
							.replace("{health_scale}", plugin.placeholders.healthscale(p))
							.replace("{xp}", plugin.placeholders.xp(p))
							.replace("{xptolevel}", plugin.placeholders.xptolevel(p))
							.replace("{xp_level}", plugin.placeholders.xplevel(p))
							.replace("{gamemode}", plugin.placeholders.gamemode(p))
							.replace("{playerlistname}", plugin.placeholders.playerlistname(p))
							.replace("{ipaddress}", plugin.placeholders.ipaddress(p));
							
							
														
					// The three timings go to TitleAPI.sendTitle in the order fade in, stay, fade
					// out, ahead of the title and subtitle strings.
					int fadeIn = plugin.getConfig().getInt("Chestplate.ChestplateFadeIn");
					int stay = plugin.getConfig().getInt("Chestplate.ChestplateStay");
					int fadeOut = plugin.getConfig().getInt("Chestplate.ChestplateFadeOut");
				
					TitleAPI.sendTitle(e.getPlayer(), fadeIn, stay, fadeOut, title, subtitle);
				}
				
				// Separate from the title flag, so the action bar can be shown alone, together
				// with the title, or not at all.
				if (plugin.getConfig().getBoolean("Chestplate.ActionBarChestplate")) {
					String chestplateActionMessage = plugin.getConfig().getString("Chestplate.ActionBarChestplateMessage")
							.replace("{player}", p.getName())
							.replace("{world}", p.getWorld().getName())
							.replaceAll("&", "§")
							.replace("{prefix}", plugin.placeholders.prefix(p))
							.replace("{suffix}", plugin.placeholders.suffix(p))
							.replace("{balance}", plugin.placeholders.money(p))
							.replace("{group}", plugin.placeholders.group(p))
							.replace("{maxplayers}", plugin.placeholders.maxplayers(p))
							.replace("{playercount}", plugin.placeholders.onlineplayers(p))
							.replace("{bukkitversion}", plugin.placeholders.bukkitversion())
							.replace("{worldscount}", plugin.placeholders.worldscount(p))
							.replace("{pluginscount}", plugin.placeholders.pluginscount(p))
							.replace("{uuid}", plugin.placeholders.uuid(p))
							.replace("{locx}", plugin.placeholders.locx(p))
							.replace("{locy}", plugin.placeholders.locy(p))
							.replace("{locz}", plugin.placeholders.locz(p))
							.replace("{pitch}", plugin.placeholders.pitch(p))
							.replace("{yaw}", plugin.placeholders.yaw(p))
							.replace("{ping}", plugin.placeholders.ping(p))
							.replace("{hunger}", plugin.placeholders.foodlevel(p))
							.replace("{health}", plugin.placeholders.healthlevel(p))
							.replace("{health_scale}", plugin.placeholders.healthscale(p))
							.replace("{xp}", plugin.placeholders.xp(p))
							.replace("{xptolevel}", plugin.placeholders.xptolevel(p))
							.replace("{xp_level}", plugin.placeholders.xplevel(p))
							.replace("{gamemode}", plugin.placeholders.gamemode(p))
							.replace("{playerlistname}", plugin.placeholders.playerlistname(p))
							.replace("{ipaddress}", plugin.placeholders.ipaddress(p));
													
					// The duration is handed unchanged to Core.sendActionBar, which decides how it
					// is used.
					int duration = plugin.getConfig().getInt("Chestplate.ActionBarChestplateDuration");
					Core.sendActionBar(e.getPlayer(), chestplateActionMessage, duration);
				}
					
					// Fireworks are the last output, so the sound, message, title and action bar
					// have already been sent when they spawn.
					if (plugin.getConfig().getBoolean("Chestplate.Fireworks")) {

						
						// The count is read again on each pass; with Amount at 0 or below, the
						// loop body never runs and no firework spawns. With Amount 3, three
						// fireworks with identical settings spawn at the same spot.
						for (int i = 0; i < plugin.getConfig().getInt("Chestplate.Amount"); i++) {
					            // get r g and b values from the config
					            int r1 = plugin.getConfig().getInt("Chestplate.R");
					            // Each colour channel is passed to Color.fromRGB, which accepts
					            // only values from 0 to 255.
					            int g1 = plugin.getConfig().getInt("Chestplate.G");
					            int b1 = plugin.getConfig().getInt("Chestplate.B");
					            // The FADE values set the colour the burst fades into, separate
					            // from the main colour above.
					            int r2 = plugin.getConfig().getInt("Chestplate.FADE-R");
					            int g2 = plugin.getConfig().getInt("Chestplate.FADE-G");
					            int b2 = plugin.getConfig().getInt("Chestplate.FADE-B");
					            
					            // The name is compared case-sensitively against the five shape
					            // names below, so "ball" matches none of them.
					            String fwtype = plugin.getConfig().getString("Chestplate.Type");
					            
					            // Stays null unless one of the switch cases sets it.
					            Type type = null;

					            // Switching on a String matches with equals, so the configured
					            // text must match a case label exactly, with no extra spaces.
					            switch(fwtype) {
					            
					            	case "BALL_LARGE":
					            		type = Type.BALL_LARGE;
					            		break;
					            	case "BURST":
					            		type = Type.BURST;
					            		break;
					            	case "BALL":
					            		type = Type.BALL;
					            		break;
					            	case "CREEPER":
					            		type = Type.CREEPER;
					            		break;
					            	case "STAR":
					            		type = Type.STAR;
					            		break;
					            }
					            // spawn the firework at the player's location, shifted by 0.5 on x and z and by the configured height
					            Firework fw = p.getPlayer().getWorld().spawn(p.getPlayer().getLocation().add(0.5, plugin.getConfig().getInt("Chestplate.Height"), 0.5), Firework.class);
					            // The meta is edited here and then written back with
					            // setFireworkMeta; the power and the effect reach the spawned
					            // entity through that call. Height is read as an int, so the spawn
					            // point moves up or down by whole blocks, while x and z are always
					            // offset by half a block.
					            FireworkMeta data = fw.getFireworkMeta();
					            // set the power from the config
					            data.setPower(plugin.getConfig().getInt("Chestplate.Power"));
					            // add the configured firework effect
					            data.addEffect(FireworkEffect
					            		.builder()
					            		.with(type)
					            		.withColor(Color.fromRGB(r1, g1, b1))
					            		.withFade(Color.fromRGB(r2, g2, b2))
					            		.build());
					            // apply the firework data into the firework entity
					            fw.setFireworkMeta(data);
					            data.clearEffects();
					        }
					}
			}
		
	}
}
