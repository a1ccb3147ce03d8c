package net.belrator.eternal.cargo;

import java.io.File;
import java.util.List;
import java.util.Random;

import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in server with the plug-in as built in target/classes. Player names carry a
 * random suffix, so each run meets users that never joined before.
 */
abstract class CargoServerTest {

    static final String RUN = Integer.toString(new Random().nextInt(1_000_000), 36);
    static final File ROOT = new File("target/test-server");

    static CraftServer server;
    static Plugin plugin;

    @BeforeAll
    static void startServer() {
        deleteTree(new File(ROOT, "plugins/Cargo"));
        server = CraftServer.start(ROOT, List.of(new File("target/classes")));
        plugin = server.getPluginManager().getPlugin("Cargo");
    }

    @AfterAll
    static void stopServer() {
        server.stop();
    }

    @AfterEach
    void settle() {
        server.waitAsync();
        server.tick(5);
    }

    static String name(String base) {
        return base + RUN;
    }

    /**
     * Runs a command and waits for the async tasks it started.
     */
    static void run(CommandSender sender, String command) {
        server.dispatchCommand(sender, command);
        server.waitAsync();
    }

    static void listen(Listener listener) {
        server.getPluginManager().registerEvents(listener, plugin);
    }

    static void unlisten(Listener listener) {
        HandlerList.unregisterAll(listener);
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
