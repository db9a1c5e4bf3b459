/*
 * Checks the rules that stop or change a break notice, each test changing one line of config.yml
 * or of the player file before start. A missing piece permission, a disabled section, or an item
 * that is no armour piece gives nothing. Placeholders the player file cannot fill stay as written.
 * The action bar repeats and is then cleared over its duration.
 */
package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import org.junit.Test;

public class ArmorBreakRulesTest extends StandInServerTest {

    @Test
    public void nothingWithoutTheSectionsPermissionForADisabledSectionOrForAnotherItem() throws Exception {
        editConfig("Leggings:\n  enabled: true", "Leggings:\n  enabled: false");
        playerFile.put("permissions", Arrays.asList("armorbreak.chestplate", "armorbreak.leggings"));
        start();

        // Boots lack a permission, leggings have their section switched off, and the elytra is no
        // armour piece, so all three must print nothing.
        assertEquals(Collections.emptyList(), run("break CHAINMAIL_BOOTS"));
        assertEquals(Collections.emptyList(), run("break CHAINMAIL_LEGGINGS"));
        assertEquals(Collections.emptyList(), run("break ELYTRA"));
    }

    @Test
    public void placeholdersWithoutAValueStayAsWritten() throws Exception {
        // Adds {ping}, which nothing fills, beside the group placeholders whose values the next
        // line removes from the player file.
        editConfig("{prefix}{group}{suffix}'", "{prefix}{group}{suffix} {ping}'");
        playerFile.keySet().removeAll(Arrays.asList("balance", "group", "prefix", "suffix"));
        start();

        assertTrue(run("break DIAMOND_HELMET").contains(
                "[chat] §cSteve§7, your §chelmet §7broke in §eworld §7at §e120, 64, -35§7. Balance: §a{balance}§7, {prefix}{group}{suffix} {ping}"));
    }

    @Test
    public void theActionBarIsSentAgainUntilItsDurationHasPassedThenCleared() throws Exception {
        // With 50 ticks the bar is sent at ticks 0 and 40 and cleared at 50, so three seconds (60
        // ticks) of sleep cover all three sends.
        editConfig("ActionBarHelmetDuration: 60", "ActionBarHelmetDuration: 50");
        start();
        run("break DIAMOND_HELMET");
        Thread.sleep(3000);

        String actionBar = "[action_bar] §cSteve§7, replace your helmet!";
        assertEquals(Arrays.asList(actionBar, actionBar, "[action_bar] §f"),
                server.output.stream().filter(line -> line.startsWith("[action_bar]")).collect(Collectors.toList()));
    }
}
