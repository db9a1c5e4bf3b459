/*
 * Starts the plug-in once and checks what onEnable leaves behind. config.yml is written to the
 * data folder, the four listeners are registered in helmet, chestplate, leggings, boots order, and
 * each command is bound to its executor class.
 */
package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.stream.Collectors;

import me.MeldeTia.ArmorBreak.Commands.ArmorBreak_CMD;
import me.MeldeTia.ArmorBreak.Commands.breakNotifications_CMD;
import me.MeldeTia.ArmorBreak.Listeners.onBootsBreak;
import me.MeldeTia.ArmorBreak.Listeners.onChestplateBreak;
import me.MeldeTia.ArmorBreak.Listeners.onHelmetBreak;
import me.MeldeTia.ArmorBreak.Listeners.onLeggingsBreak;

import org.junit.Test;

public class CoreTest extends StandInServerTest {

    @Test
    public void enablingSavesTheConfigRegistersTheListenersAndSetsTheExecutors() throws Exception {
        start();

        // No editConfig runs here, so the file can only have come from saving the default config.
        assertTrue(config().isFile());
        assertEquals(Arrays.asList(onHelmetBreak.class, onChestplateBreak.class, onLeggingsBreak.class, onBootsBreak.class),
                server.listeners.stream().map(Object::getClass).collect(Collectors.toList()));
        assertTrue(server.getPluginCommand("armorbreak").getExecutor() instanceof ArmorBreak_CMD);
        assertTrue(server.getPluginCommand("breaknotifications").getExecutor() instanceof breakNotifications_CMD);
    }
}
