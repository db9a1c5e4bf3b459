/*
 * Drives both commands as the player or the console and checks the exact lines they send back.
 * /armorbreak shows a help list and reloads config.yml from disk. /breaknotifications toggles one
 * player's break notices, needs its own permission and can be switched off in config.yml. The
 * player's default permissions are enough for everything except where a test replaces them.
 */
package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CommandsTest extends StandInServerTest {
    /**
     * The chat line a helmet break gives under the default config; the tests look for it among a
     * break's output lines.
     */
    private static final String HELMET_MESSAGE = "[chat] §cSteve§7, your §chelmet §7broke in §eworld §7at §e120, 64, -35§7. Balance: §a1520.50§7, [Knight] Knight";

    @Test
    public void armorbreakShowsTheHelpAndReloadsTheConfigChangedOnDisk() throws Exception {
        start();
        assertEquals(Arrays.asList("[chat] §6ArmorBreak §7- hello, §eSteve§7!", "[chat] §e/armorbreak §7shows this help.",
                "[chat] §e/armorbreak reload §7reloads the config.",
                "[chat] §e/breaknotifications §7turns your armour break notifications off and on."), run("/armorbreak"));

        // The file is changed after start, so the new text can only come from the reload reading
        // the disk again.
        editConfig("Reload: '&aThe ArmorBreak config was reloaded.'", "Reload: '&aReloaded from disk.'");
        assertEquals(Collections.singletonList("[chat] §aReloaded from disk."), run("/armorbreak reload"));
    }

    @Test
    public void armorbreakReloadNeedsThePermissionAndAPlayer() throws Exception {
        // With an empty permission list the reload is refused, and from the console even plain
        // armorbreak is refused because it needs a player.
        playerFile.put("permissions", Collections.emptyList());
        start();
        assertEquals(Collections.singletonList("[chat] §cYou do not have permission to do that."), run("/armorbreak reload"));
        assertEquals(Collections.singletonList("[console] §cOnly players can use this command."), run("console armorbreak"));
    }

    @Test
    public void breaknotificationsTurnsThePlayersNotificationsOffAndOn() throws Exception {
        start();
        // The first use turns notices off, so the helmet break that follows sends nothing; the
        // second use turns them back on.
        assertEquals(Collections.singletonList("[chat] §7Armour break notifications are now §coff§7."), run("/breaknotifications"));
        assertEquals(Collections.emptyList(), run("break DIAMOND_HELMET"));
        assertEquals(Collections.singletonList("[chat] §7Armour break notifications are now §aon§7."), run("/breaknotifications"));
        assertTrue(run("break DIAMOND_HELMET").contains(HELMET_MESSAGE));
    }

    @Test
    public void breaknotificationsNeedsThePermission() throws Exception {
        // With only the helmet permission the toggle is refused, yet helmet notices still arrive,
        // so a refusal leaves them on.
        playerFile.put("permissions", Collections.singletonList("armorbreak.helmet"));
        start();
        assertEquals(Collections.singletonList("[chat] §cYou do not have permission to do that."), run("/breaknotifications"));
        assertTrue(run("break DIAMOND_HELMET").contains(HELMET_MESSAGE));
    }

    @Test
    public void breaknotificationsCanBeDisabledInTheConfig() throws Exception {
        // With the section disabled, the player, who can use the toggle under the default
        // permissions, is told the command is disabled.
        editConfig("BreakNotifications:\n  enabled: true", "BreakNotifications:\n  enabled: false");
        start();
        assertEquals(Collections.singletonList("[chat] §cThis command is disabled."), run("/breaknotifications"));
    }
}
