/*
 * Runs one break per armour piece with the unedited config and compares the whole output in order:
 * the sound at the player, the chat line, the title, the action bar and then the fireworks. Each
 * parameter row holds the material, the sound name, the piece's colour code, the piece word, the
 * expected subtitle, the firework count and the effect description. Only the colour code and the
 * piece word change the chat, title and action bar lines; the rest of their text is the same for
 * all four rows.
 */
package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

// A break of each armour piece sends what its section of config.yml sets.
@RunWith(Parameterized.class)
public class ArmorBreakTest extends StandInServerTest {

    /**
     * Each run is named by its material, so a failure shows which piece it was.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> pieces() {
        return Arrays.asList(new Object[][] {
            {"DIAMOND_HELMET", "ENTITY_ITEM_BREAK", "c", "helmet", "§7Health: §c18§7, food: §617", 2, "BALL colours #FF0000 fade #FFFFFF"},
            {"IRON_CHESTPLATE", "BLOCK_ANVIL_LAND", "6", "chestplate", "§7Level §a12§7, 250 xp, 31 to the next", 3, "BALL_LARGE colours #FFAA00 fade #FFFF00"},
            {"GOLD_LEGGINGS", "ENTITY_ITEM_BREAK", "9", "leggings", "§71 worlds, 2 plug-ins, in SURVIVAL", 1, "STAR colours #0000FF fade #00FFFF"},
            {"LEATHER_BOOTS", "ENTITY_PLAYER_LEVELUP", "a", "boots", "§7Facing §b90§7, 250 xp, 1/20 online", 2, "BURST colours #00FF00 fade #000000"},
        });
    }

    @Parameter(0)
    public String material;
    @Parameter(1)
    public String sound;
    @Parameter(2)
    public String colour;
    @Parameter(3)
    public String piece;
    @Parameter(4)
    public String subtitle;
    @Parameter(5)
    public int amount;
    @Parameter(6)
    public String effect;

    @Test
    public void theBreakSendsWhatItsSectionSets() throws Exception {
        start();
        List<String> expected = new ArrayList<>(Arrays.asList(
                "[sound] " + sound + " at world 120.5, 64.0, -35.5 volume 1.0 pitch 1.0",
                "[chat] §" + colour + "Steve§7, your §" + colour + piece + " §7broke in §eworld §7at §e120, 64, -35§7. Balance: §a1520.50§7, [Knight] Knight",
                "[title] §" + colour + "§lYour " + piece + " broke! [subtitle] " + subtitle + " [fade in, stay, fade out] 10, 60, 10",
                "[action_bar] §" + colour + "Steve§7, replace your " + piece + "!"));
        // One identical line per firework, after everything else; the chestplate row expects three
        // BALL_LARGE lines. The fireworks appear at 121.0, 65.0, -35.0, which is 0.5, 1 and 0.5
        // off the sound's 120.5, 64.0, -35.5.
        expected.addAll(Collections.nCopies(amount, "[firework] at world 121.0, 65.0, -35.0 power 1 " + effect));

        assertEquals(expected, run("break " + material));
    }
}
