package me.MeldeTia.ArmorBreak;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.MeldeTia.ArmorBreak.Commands.breakNotifications_CMD;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import standin.StandInServer;

// Runs the plug-in in the stand-in server, as a server loads it, with the example player file.
public abstract class StandInServerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected Map<String, Object> playerFile;
    protected StandInServer server;

    @Before
    public void readPlayerFile() throws Exception {
        playerFile = StandInServer.readPlayerFile(new File("stubs/player.yml"));
        breakNotifications_CMD.players.clear();
    }

    @After
    public void shutdown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    protected StandInServer start() throws Exception {
        server = new StandInServer(folder.getRoot(), playerFile);
        return server;
    }

    protected File config() {
        return new File(folder.getRoot(), "plugins/ArmorBreak/config.yml");
    }

    // What the server printed while it ran one line of input.
    protected List<String> run(String line) throws Exception {
        int before = server.output.size();
        server.input(line);
        return new ArrayList<>(server.output.subList(before, server.output.size()));
    }
}
