package me.MeldeTia.ArmorBreak;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import me.MeldeTia.ArmorBreak.Commands.breakNotifications_CMD;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

// Runs the plug-in in the stand-in server, as a server loads it, with the example player file.
public abstract class StandInServerTest {
    /**
     * A fresh server root for each test, so one test's config.yml never reaches the next.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Map<String, Object> playerFile;
    protected StandInServer server;

    @Before
    public void readPlayerFile() throws Exception {
        playerFile = StandInServer.readPlayerFile(new File("stubs/player.yml"));
        // The toggle set is static and outlives a test, so it is emptied before each one.
        breakNotifications_CMD.players.clear();
    }

    @After
    public void shutdown() throws Exception {
        // A test that fails before start leaves no server to stop.
        if (server != null) {
            server.shutdown();
        }
    }

    protected void start() throws Exception {
        // The server takes playerFile and the config on disk as they are now, so edits must come
        // before start.
        server = new StandInServer(folder.getRoot(), playerFile);
    }

    protected File config() {
        return new File(folder.getRoot(), "plugins/ArmorBreak/config.yml");
    }

    // Writes the plug-in's config.yml with one change into its data folder.
    protected void editConfig(String from, String to) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get(getClass().getResource("/config.yml").toURI())), StandardCharsets.UTF_8);
        // The replaced text must exist, so a changed config.yml fails here instead of leaving the
        // test unchanged.
        assertTrue(text.contains(from));
        config().getParentFile().mkdirs();
        Files.write(config().toPath(), text.replace(from, to).getBytes(StandardCharsets.UTF_8));
    }

    // What the player, the world and the console received while the server ran one line of input; log lines
    // (such as the update check's, which comes when it comes) are left out.
    protected List<String> run(String line) throws Exception {
        // Only lines printed after this point belong to this input.
        int before = server.output.size();
        server.input(line);
        // Holds the list's lock while copying, since scheduled tasks and the update check can add
        // lines meanwhile.
        synchronized (server.output) {
            // "[INFO] [ArmorBreak] …" is dropped, while "[chat] §c…" stays because its tag is
            // lower case.
            return server.output.subList(before, server.output.size()).stream()
                    .filter(printed -> !printed.matches("\\[[A-Z]+\\] \\[.*")).collect(Collectors.toList());
        }
    }
}
