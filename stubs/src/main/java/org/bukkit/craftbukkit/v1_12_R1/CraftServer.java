// Stand-in for the game server: loads the plug-ins by their plugin.yml, hosts their commands, events,
// tasks and players. No game client can connect, so join, quit and as stand in for one.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class CraftServer implements Server {

    private final File root;
    private final SimplePluginManager pluginManager = new SimplePluginManager();
    private final CraftScheduler scheduler = new CraftScheduler();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<UUID, Player> players = new ConcurrentHashMap<>();
    private final List<World> worlds = new ArrayList<>();
    private final Logger logger;

    private CraftServer(File root) {
        this.root = root;
        this.logger = createLogger(null);
        worlds.add(new CraftWorld("world"));
    }

    /**
     * Loads each plug-in (a jar, or a folder holding plugin.yml and its classes) and enables them
     * in order. Their data folders are root/plugins/NAME.
     */
    public static CraftServer start(File root, List<File> pluginFiles) {
        CraftServer server = new CraftServer(root);
        Bukkit.setServer(server);
        // Stand-ins of outside plug-ins that watch the server's events are on the server's own
        // class path.
        for (Listener listener : ServiceLoader.load(Listener.class, CraftServer.class.getClassLoader())) {
            server.pluginManager.registerEvents(listener, null);
        }
        List<JavaPlugin> loaded = new ArrayList<>();
        // Plug-ins load and enable in the order of this list, while the real server orders them by
        // the depend, softdepend and loadbefore entries of their plugin.yml.
        for (File file : pluginFiles) {
            try {
                loaded.add(server.loadPlugin(file));
            } catch (Exception ex) {
                server.logger.log(Level.SEVERE, "Could not load '" + file + "'", ex);
            }
        }
        for (JavaPlugin plugin : loaded) {
            server.logger.info("Enabling " + plugin.getName() + " v" + plugin.getDescription().getVersion());
            try {
                plugin.setEnabled(true);
            } catch (Throwable ex) {
                server.logger.log(Level.SEVERE, "Error occurred while enabling " + plugin.getName(), ex);
                server.disablePlugin(plugin);
            }
        }
        return server;
    }

    private JavaPlugin loadPlugin(File file) throws Exception {
        // Each plug-in's loader sees only its own file and the server's classes, while the real
        // plug-in loader also finds classes in other plug-ins.
        ClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, CraftServer.class.getClassLoader());
        PluginDescriptionFile description;
        InputStream yml = file.isDirectory() ? new java.io.FileInputStream(new File(file, "plugin.yml")) : ((URLClassLoader) loader).findResource("plugin.yml").openStream();
        try (InputStream in = yml) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(new File(root, "plugins"), description.getName()), file, loader);
        pluginManager.addPlugin(plugin);
        description.getCommands().forEach((name, properties) -> {
            PluginCommand command = new PluginCommand(name, plugin);
            Object aliases = properties.get("aliases");
            if (aliases instanceof List) {
                List<String> names = new ArrayList<>();
                ((List<?>) aliases).forEach(alias -> names.add(String.valueOf(alias)));
                command.setAliases(names);
            } else if (aliases != null) {
                command.setAliases(List.of(String.valueOf(aliases)));
            }
            // Only aliases and permission are read from a command's entry, while the real server
            // also takes its description, usage and permission-message.
            command.setPermission((String) properties.get("permission"));
            commandMap.register(description.getName(), command);
        });
        logger.info("Loading " + description.getName() + " v" + description.getVersion());
        return plugin;
    }

    private void disablePlugin(JavaPlugin plugin) {
        try {
            plugin.setEnabled(false);
        } catch (Throwable ex) {
            logger.log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), ex);
        }
        scheduler.cancelTasks(plugin);
        pluginManager.disablePlugin(plugin);
    }

    /**
     * Pre-login runs off the main thread, then login (a result other than ALLOWED refuses the
     * player, whose kick message is kept), then join.
     */
    public Player join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), uuid);
        CompletableFuture.runAsync(() -> pluginManager.callEvent(preLogin)).join();
        // Every player starts at this fixed spot in the first world, while the real server uses
        // the player's saved position or the world's spawn.
        Player player = createPlayer(name, uuid, new Location(worlds.get(0), 0.5, 64, 0.5));
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            return refuse(player, preLogin.getKickMessage());
        }
        PlayerLoginEvent login = new PlayerLoginEvent(player);
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            return refuse(player, login.getKickMessage());
        }
        player.setOnline(true);
        players.put(uuid, player);
        ((CraftWorld) player.getWorld()).addEntity(player);
        logger.info(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player, "§e" + name + " joined the game"));
        return player;
    }

    protected Player createPlayer(String name, UUID uuid, Location location) {
        return new Player(name, uuid, location);
    }

    private Player refuse(Player player, String message) {
        player.setKickMessage(message);
        logger.info("Disconnecting " + player.getName() + ": " + message);
        return player;
    }

    public void quit(String name) {
        Player player = getPlayer(name);
        if (player == null) {
            return;
        }
        pluginManager.callEvent(new PlayerQuitEvent(player, "§e" + name + " left the game"));
        player.setOnline(false);
        players.remove(player.getUniqueId());
        ((CraftWorld) player.getWorld()).removeEntity(player);
        logger.info(name + " left the game");
    }

    /**
     * One server tick: the tasks that are due, then the worlds.
     */
    public void tick() {
        scheduler.mainThreadHeartbeat();
        for (World world : worlds) {
            ((CraftWorld) world).tick();
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            tick();
        }
    }

    public void waitAsync() {
        scheduler.waitAsync();
    }

    public void stop() {
        Plugin[] plugins = pluginManager.getPlugins();
        for (int i = plugins.length - 1; i >= 0; i--) {
            if (plugins[i].isEnabled()) {
                logger.info("Disabling " + plugins[i].getName());
                disablePlugin((JavaPlugin) plugins[i]);
            }
        }
        HandlerList.unregisterAll((Plugin) null);
        scheduler.shutdown();
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (sender instanceof Player) {
            logger.info(sender.getName() + " issued server command: /" + commandLine);
        }
        return commandMap.dispatch(sender, commandLine);
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        return commandMap.tabComplete(sender, commandLine);
    }

    public SimpleCommandMap getCommandMap() {
        return commandMap;
    }

    public PluginCommand getPluginCommand(Plugin plugin, String name) {
        Command command = commandMap.getCommand(plugin.getName() + ":" + name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    /**
     * A logger whose lines are printed and kept with what the console was sent, each after the
     * plug-in's name in brackets.
     */
    public Logger createLogger(String pluginName) {
        Logger created = Logger.getAnonymousLogger();
        created.setUseParentHandlers(false);
        created.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                String line = (pluginName == null ? "" : "[" + pluginName + "] ") + record.getMessage();
                console.sendMessage(record.getLevel() == Level.INFO ? line : record.getLevel() + ": " + line);
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(System.out);
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return created;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Player getPlayer(String name) {
        // Only an exact name, ignoring case, matches here, while Bukkit's getPlayer(String) also
        // falls back to an online player whose name starts with the given text.
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public Player getPlayer(UUID uuid) {
        return uuid == null ? null : players.get(uuid);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        // This is a copy taken at the call, so later joins and quits don't change it, while
        // CraftBukkit returns an unmodifiable live view.
        return new ArrayList<>(players.values());
    }

    @Override
    public List<World> getWorlds() {
        return new ArrayList<>(worlds);
    }

    @Override
    public World getWorld(String name) {
        for (World world : worlds) {
            if (world.getName().equals(name)) {
                return world;
            }
        }
        return null;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public File getWorldContainer() {
        return root;
    }
}
