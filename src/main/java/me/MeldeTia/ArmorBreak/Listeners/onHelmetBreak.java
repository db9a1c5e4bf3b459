/*
 * Runs a set of effects when a player's helmet breaks. Each one is switched on or off under the
 * "Helmet" section of the plugin config: a world sound, a chat message, a title and subtitle, an
 * action bar and fireworks. The listener keeps the plugin instance it was built with and reads
 * every setting from that config each time the event fires. The chat, title, subtitle and
 * action-bar texts all go through the same substitution chain, filled by the plugin's placeholders
 * object. Players listed in breakNotifications_CMD.players get none of these effects.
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

/**
 * Handles a single event. It shares no state with other classes except the plugin reference and
 * the static opt-out set it reads.
 */
public class onHelmetBreak implements Listener{
	/**
	 * Used both to read the config and to reach the placeholders object that fills message tokens.
	 */
	private Core plugin;
	  public onHelmetBreak(Core pl)
	  {
		plugin = pl;
	  }
	  
	  /**
	   * HIGHEST priority makes this handler run after lower-priority handlers of the same event.
	   */
	  @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
	 	  public void onHelmetBreakEvent(PlayerItemBreakEvent e) {
		  Player p = e.getPlayer();
		  // Only the material of the broken item matters here; its meta and durability are not
		  // looked at.
		  Material item = e.getBrokenItem().getType();
		  
		  // The opt-out check comes before the helmet check, so a listed player is ignored for
		  // every broken item and no config is read at all.
		  if (breakNotifications_CMD.players.contains(p))
			    return;
		  
		  // This if has no braces and covers only the nested if below it. Any material other than
		  // these five helmets ends the handler.
		  if (item == Material.LEATHER_HELMET || item == Material.CHAINMAIL_HELMET || item == Material.IRON_HELMET || item == Material.GOLD_HELMET || item == Material.DIAMOND_HELMET)
		  if (this.plugin.getConfig().getBoolean("Helmet.enabled")) {
		    // The permission node is itself a config value, so the required permission can be
		    // changed without touching code.
		    if (p.hasPermission(this.plugin.getConfig().getString("Helmet.requiredPermission"))) {
		      // Sound.valueOf needs the exact name of an enum constant and throws
		      // IllegalArgumentException otherwise. SoundX and SoundY are passed as the volume and
		      // pitch arguments, widened from int to float.
		      if (this.plugin.getConfig().getBoolean("Helmet.playSound"))
		      p.getWorld().playSound(p.getLocation(), Sound.valueOf(this.plugin.getConfig().getString("Helmet.onBreakSound")), plugin.getConfig().getInt("Helmet.SoundX"), plugin.getConfig().getInt("Helmet.SoundY"));
		      if (this.plugin.getConfig().getBoolean("Helmet.Message")) {
		    	// The order of substitution matters. {player} and {world} are filled before &
		    	// becomes §, so an & in a player or world name also turns into a colour code. Text
		    	// inserted by the later placeholders is not converted. For example, "&cHelmet
		    	// broke, {player}" for Steve becomes "§cHelmet broke, Steve". Every token includes
		    	// its braces, so {xp} never matches inside {xp_level} or {xptolevel}, and {health}
		    	// never matches inside {health_scale}.
		    	p.sendMessage(plugin.getConfig().getString("Helmet.HelmetBreak").replace("{player}",  p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§")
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
		      // The title and subtitle go out together in one call, so turning this flag on needs
		      // both message keys in the config.
		      if (this.plugin.getConfig().getBoolean("Helmet.HelmetTitle")) {
				  String title = plugin.getConfig().getString("Helmet.HelmetTitleMessage").replace("{player}",  p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§")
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
				  // Uses the same chain and order as the title, so colour codes and tokens behave
				  // the same way in both lines.
				  String subtitle = plugin.getConfig().getString("Helmet.HelmetSubTitleMessage").replace("{player}",  p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§")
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
				  // The three timing values are passed to TitleAPI.sendTitle unchanged. How they
				  // are interpreted is decided there.
				  int fadeIn = plugin.getConfig().getInt("Helmet.HelmetFadeIn");
			   	  int stay = plugin.getConfig().getInt("Helmet.HelmetStay");
			   	  int fadeOut = plugin.getConfig().getInt("Helmet.HelmetFadeOut");
			   	  // e.getPlayer() is the same player as p.
			   	  TitleAPI.sendTitle(e.getPlayer(), fadeIn, stay, fadeOut, title, subtitle);
		   	   }
		        // Independent of the chat and title flags, so any mix of the three outputs can be
		        // turned on.
		        if (this.plugin.getConfig().getBoolean("Helmet.ActionBarHelmet")) {
		            String helmetActionMessage = plugin.getConfig().getString("Helmet.ActionBarHelmetMessage").replace("{player}",  p.getName()).replace("{world}", p.getWorld().getName()).replaceAll("&", "§")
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
		            // The duration is passed straight to Core.sendActionBar, which decides how
		            // long the bar is kept on screen.
		            int duration = plugin.getConfig().getInt("Helmet.ActionBarHelmetDuration");
		            Core.sendActionBar(e.getPlayer(), helmetActionMessage, duration);
		        }
		        if(this.plugin.getConfig().getBoolean("Helmet.Fireworks")) {
		        // Amount is read again on every pass. A value of 0 or below spawns no fireworks,
		        // and a value of 3 spawns three at the same spot.
		        for (int i = 0; i < this.plugin.getConfig().getInt("Helmet.Amount"); i++) {
		          // The colour values are read again on every pass, so every firework in the loop
		          // gets the same colours. Color.fromRGB needs each component between 0 and 255.
		          int r1i = this.plugin.getConfig().getInt("Helmet.R");
		          int g1i = this.plugin.getConfig().getInt("Helmet.G");
		          int b1i = this.plugin.getConfig().getInt("Helmet.B");
		          // The FADE values set the colour the effect fades to after its main colour.
		          int r2i = this.plugin.getConfig().getInt("Helmet.FADE-R");
		          int g2i = this.plugin.getConfig().getInt("Helmet.FADE-G");
		          int b2i = this.plugin.getConfig().getInt("Helmet.FADE-B");
		          String fwtype = this.plugin.getConfig().getString("Helmet.Type");
		          // Names are matched case-sensitively against the five cases below. Any other
		          // value leaves type null, and a missing key makes the switch on a null string
		          // throw NullPointerException.
		          FireworkEffect.Type type = null;
		          // Map the configured type name to a firework effect type
		          switch (fwtype) {
		            case "BALL":
		              type = FireworkEffect.Type.BALL;
		              break;
		            case "BALL_LARGE":
		              type = FireworkEffect.Type.BALL_LARGE;
		              break;
		            case "STAR":
		              type = FireworkEffect.Type.STAR;
		              break;
		            case "BURST":
		              type = FireworkEffect.Type.BURST;
		              break;
		            case "CREEPER":
		              type = FireworkEffect.Type.CREEPER;
		              break;
		          }
		          // The spawn point is offset by 0.5 on x and z and by Height on y. A player at
		          // (10, 64, 20) with Height 2 gets a firework at (10.5, 66, 20.5).
		          Firework fw = p.getPlayer().getWorld().spawn(p.getPlayer().getLocation().add(0.5D, this.plugin.getConfig().getInt("Helmet.Height"), 0.5D), Firework.class);
		          FireworkMeta data = fw.getFireworkMeta();
		          // Power is read from config as an int and applied to the meta before the effect
		          // is added.
		          data.setPower(this.plugin.getConfig().getInt("Helmet.Power"));
		          // Each firework gets exactly one effect, built from the type and the two colours
		          // read on this pass.
		          data.addEffect(FireworkEffect.builder().with(type).withColor(Color.fromRGB(r1i, g1i, b1i)).withFade(Color.fromRGB(r2i, g2i, b2i)).build());
		          // The edited meta reaches the spawned entity only through this call, so any
		          // change to data must come before it.
		          fw.setFireworkMeta(data);
		          data.clearEffects();
		        }
		 	 }
	      }
	    }
	  }
	}
