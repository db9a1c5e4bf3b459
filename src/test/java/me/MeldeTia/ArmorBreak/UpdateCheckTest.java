package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Collections;

import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.After;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import standin.UpdateServer;

// The update check on start reaches the stand-in update site through the JVM's proxy settings.
public class UpdateCheckTest extends StandInServerTest {
    /**
     * Read when the test object is built, so stopSite can put the setting back after each test.
     */
    private final String proxyPort = System.getProperty("http.proxyPort");
    private HttpServer site;

    @After
    public void stopSite() {
        System.setProperty("http.proxyPort", proxyPort);
        if (site != null) {
            site.stop(0);
        }
    }

    private void startSite(String version) throws Exception {
        // Port 0 lets the system pick a free port, which is then read back for the proxy setting.
        site = UpdateServer.start(0, Collections.singletonMap(String.valueOf(Core.RESOURCE_ID), version));
        System.setProperty("http.proxyPort", String.valueOf(site.getAddress().getPort()));
    }

    private boolean logged(String line) throws Exception {
        start();
        // Polls up to 100 times, 100 ms apart (about ten seconds), because the check answers
        // through a later callback.
        for (int i = 0; i < 100 && !server.output.contains(line); i++) {
            Thread.sleep(100);
        }
        return server.output.contains(line);
    }

    @Test
    public void aNewerVersionIsANewUpdate() throws Exception {
        startSite("9.9");
        assertTrue(logged("[INFO] [ArmorBreak] A new version of ArmorBreak is available: 9.9"));
    }

    @Test
    public void thePluginsOwnVersionIsUpToDate() throws Exception {
        startSite(new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml")).getVersion());
        assertTrue(logged("[INFO] [ArmorBreak] ArmorBreak is up to date."));
    }

    @Test
    public void theCheckFailsWhenNothingAnswers() throws Exception {
        // The socket is closed at the end of the try, so the proxy points at a free port that
        // nothing listens on.
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(free.getLocalPort()));
        }
        assertTrue(logged("[WARNING] [ArmorBreak] Could not check for updates."));
    }
}
