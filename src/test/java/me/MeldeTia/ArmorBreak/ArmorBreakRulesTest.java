package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class ArmorBreakRulesTest extends StandInServerTest {

    @Test
    public void nothingWithoutTheSectionsPermissionForADisabledSectionOrForAnotherItem() throws Exception {
        editConfig("Leggings:\n  enabled: true", "Leggings:\n  enabled: false");
        playerFile.put("permissions", Arrays.asList("armorbreak.chestplate", "armorbreak.leggings"));
        start();

        assertEquals(Collections.emptyList(), run("break CHAINMAIL_BOOTS"));
        assertEquals(Collections.emptyList(), run("break CHAINMAIL_LEGGINGS"));
        assertEquals(Collections.emptyList(), run("break ELYTRA"));
    }

    @Test
    public void placeholdersWithoutAValueStayAsWritten() throws Exception {
        editConfig("{prefix}{group}{suffix}'", "{prefix}{group}{suffix} {ping}'");
        playerFile.keySet().removeAll(Arrays.asList("balance", "group", "prefix", "suffix"));
        start();

        assertTrue(run("break DIAMOND_HELMET").contains(
                "[chat] §cSteve§7, your §chelmet §7broke in §eworld §7at §e120, 64, -35§7. Balance: §a{balance}§7, {prefix}{group}{suffix} {ping}"));
    }
}
