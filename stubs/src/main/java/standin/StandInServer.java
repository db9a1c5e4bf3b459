// Stand-in for a Minecraft server running Spigot 1.12.2 (Minecraft is not rebuilt here): it loads the plug-ins whose
// plugin.yml is on the classpath as a server does, with one online player in one world, sends commands to their
// executors and events to the registered listeners, and prints on standard output what the player, the world and the
// console receive; the tests read the same lines back from output. Its main takes a player file (YAML), then lines
// from standard input: "/<command> [args]" run by the player, "console <command> [args]" run by the console and
// "break <MATERIAL>" for a PlayerItemBreakEvent of that item; at the end of input it disables the plug-ins.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler, ServicesManager {
    private static final Logger LOG = Logger.getLogger("Server");

    /** Every line printed, in order. */
    public final List<String> output = Collections.synchronizedList(new ArrayList<>());
    public final List<Listener> listeners = new ArrayList<>();
    public final StandInPlayer player;
    private final StandInWorld world;
    private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Class<?>, RegisteredServiceProvider<?>> services = new HashMap<>();
    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor(StandInServer::daemon);
    private final ScheduledExecutorService asyncPool = Executors.newScheduledThreadPool(2, StandInServer::daemon);
    private final AtomicInteger taskIds = new AtomicInteger();
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    /** Starts a server in folder (its plugins/ folder holds the data folders) with the player that playerFile describes. */
    public StandInServer(File folder, Map<String, Object> playerFile) throws Exception {
        Logger root = Logger.getLogger("");
        Arrays.asList(root.getHandlers()).forEach(root::removeHandler);
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                print("[" + record.getLevel() + "] [" + record.getLoggerName() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        Bukkit.setServer(this);
        world = new StandInWorld(this, String.valueOf(playerFile.get("world")));
        player = new StandInPlayer(this, world, playerFile);
        if (!Collections.disjoint(playerFile.keySet(), Arrays.asList("balance", "group", "prefix", "suffix"))) {
            load(new VaultStandIn(playerFile), new PluginDescriptionFile("Vault", "1.7", VaultStandIn.class.getName()), folder);
        }
        Enumeration<URL> found = getClass().getClassLoader().getResources("plugin.yml");
        while (found.hasMoreElements()) {
            try (InputStream in = found.nextElement().openStream()) {
                PluginDescriptionFile description = new PluginDescriptionFile(in);
                load((JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance(), description, folder);
            }
        }
        // An exception from one onEnable stops the remaining ones and makes this constructor fail,
        // whereas Bukkit logs the error and goes on enabling the other plug-ins.
        onMainThread(() -> plugins.values().forEach(Plugin::onEnable));
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        StandInServer server = new StandInServer(new File("."), readPlayerFile(new File(args[0])));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.input(line);
            } catch (ExecutionException ex) {
                server.print("[error] " + ex.getCause());
            }
        }
        server.shutdown();
    }

    public static Map<String, Object> readPlayerFile(File file) throws Exception {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return new Yaml().load(in);
        }
    }

    /** One line of the console main's input, run on the server's main thread. */
    public void input(String line) throws Exception {
        onMainThread(() -> {
            if (line.startsWith("/")) {
                dispatchCommand(player, line.substring(1));
            } else if (line.startsWith("console ")) {
                dispatchCommand(console, line.substring("console ".length()));
            } else if (line.startsWith("break ")) {
                callEvent(new PlayerItemBreakEvent(player, new ItemStack(Material.valueOf(line.substring("break ".length()).trim()))));
            } else if (!line.trim().isEmpty()) {
                print("Unknown line: " + line);
            }
        });
    }

    /** Disables the plug-ins and stops the scheduler. */
    public void shutdown() throws Exception {
        onMainThread(() -> plugins.values().forEach(Plugin::onDisable));
        mainThread.shutdownNow();
        asyncPool.shutdownNow();
    }

    void print(String line) {
        synchronized (output) {
            System.out.println(line);
            output.add(line);
        }
    }

    private void load(JavaPlugin plugin, PluginDescriptionFile description, File folder) {
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.put(description.getName(), plugin);
        // Only the names under commands are registered here, whereas Bukkit also registers each
        // command's aliases and its name prefixed with the plug-in.
        for (String name : description.getCommands().keySet()) {
            commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name, plugin));
        }
    }

    private void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        } else {
            // The executor's boolean result is dropped here, whereas Bukkit sends the command's
            // usage text from plugin.yml when the executor returns false.
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    private void onMainThread(Runnable task) throws Exception {
        mainThread.submit(task).get();
    }

    private static Thread daemon(Runnable task) {
        Thread thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    }

    @Override
    public String getBukkitVersion() {
        return "1.12.2-R0.1-SNAPSHOT";
    }

    @Override
    public int getMaxPlayers() {
        return 20;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.singletonList(player);
    }

    @Override
    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return this;
    }

    @Override
    public ServicesManager getServicesManager() {
        return this;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase(Locale.ROOT));
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plug-in argument is ignored, so the listener is never tied to it, whereas Bukkit
        // records the owner and unregisters its listeners when that plug-in is disabled.
        listeners.add(listener);
    }

    @Override
    public void callEvent(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners) {
                // Only public methods are scanned and ignoreCancelled is not honoured, whereas
                // Bukkit also finds the listener class's own non-public handlers and skips
                // cancelled events for handlers that ask to ignore them.
                for (Method method : listener.getClass().getMethods()) {
                    EventHandler handler = method.getAnnotation(EventHandler.class);
                    if (handler != null && handler.priority() == priority && method.getParameterCount() == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException ex) {
                            LOG.log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName() + " to "
                                    + listener.getClass().getName(), ex.getCause());
                        }
                    }
                }
            }
        }
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
        return taskIds.incrementAndGet();
    }

    @Override
    public int scheduleAsyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        asyncPool.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
        return taskIds.incrementAndGet();
    }

    @Override
    public <T> void register(Class<T> service, T provider, Plugin plugin, ServicePriority priority) {
        // Only one provider per service is kept, so a later registration replaces the earlier one,
        // whereas Bukkit keeps every provider and picks by priority.
        services.put(service, new RegisteredServiceProvider<>(service, provider, priority, plugin));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        return (RegisteredServiceProvider<T>) services.get(service);
    }
}
