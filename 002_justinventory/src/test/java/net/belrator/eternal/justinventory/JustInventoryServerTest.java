/*
 * Base class that starts one server and shares it across all test classes for the whole run. The
 * first startServer call deletes the plug-in's config.yml and message.yml, then starts the server;
 * later calls return at once because server is already set. The static helpers fire UI events
 * through the plug-in manager and read back what PacketSender recorded per player. This is the
 * only way the tests see what the client was sent.
 */
package net.belrator.eternal.justinventory;

import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompClickReleaseEvent;
import com.taylorswiftcn.megumi.uifactory.event.comp.UIFCompSubmitEvent;
import com.taylorswiftcn.megumi.uifactory.event.screen.UIFScreenOpenEvent;
import com.taylorswiftcn.megumi.uifactory.generate.function.SubmitParams;
import com.taylorswiftcn.megumi.uifactory.generate.type.ClickType;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.belrator.eternal.dragoncore.network.PacketSender;
import net.belrator.eternal.dragoncore.network.PacketSender.Packet;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in server once for all test classes, with the plug-in as built in
 * target/classes: the plug-in keeps its instance in static fields, so one server serves the run.
 * Player names carry a random suffix.
 */
abstract class JustInventoryServerTest {

    /**
     * A random number below one million written in base 36, added to every joined name so that
     * names differ between runs; for example 1000 gives "rs".
     */
    static final String RUN = Integer.toString(new Random().nextInt(1_000_000), 36);
    static final File ROOT = new File("target/test-server");

    static CraftServer server;
    static Plugin plugin;

    /**
     * Being synchronized, together with the null check, starts the server only once, even if test
     * classes begin in parallel.
     */
    @BeforeAll
    static synchronized void startServer() {
        if (server != null) return;
        // The plug-in's two files are deleted first, so no file from an earlier run is still in
        // the shared folder when the plug-in loads.
        new File(ROOT, "plugins/JustInventory/config.yml").delete();
        new File(ROOT, "plugins/JustInventory/message.yml").delete();
        server = CraftServer.start(ROOT, List.of(new File("target/classes")));
        plugin = server.getPluginManager().getPlugin("JustInventory");
    }

    static Player join(String base) {
        return server.join(base + RUN);
    }

    static void call(Event event) {
        server.getPluginManager().callEvent(event);
    }

    /**
     * Nothing here unregisters the listener, so it keeps receiving events for the rest of the run.
     */
    static void listen(Listener listener) {
        server.getPluginManager().registerEvents(listener, plugin);
    }

    static void open(Player player, String screen) {
        call(new UIFScreenOpenEvent(player, screen));
    }

    /**
     * Every helper click is a left-button release; tests build the event by hand for other
     * buttons.
     */
    static void click(Player player, String screen, String comp) {
        call(new UIFCompClickReleaseEvent(player, screen, comp, ClickType.LEFT));
    }

    /**
     * Values are added in the order given; the rules tests pass the plug-in name, the operation
     * and then an optional page number.
     */
    static void submit(Player player, String screen, Object... values) {
        SubmitParams params = new SubmitParams();
        for (Object value : values) {
            params.addValue(value);
        }
        call(new UIFCompSubmitEvent(player, screen, params));
    }

    static List<Packet> sent(Player player, String type) {
        return PacketSender.getSent(player, type);
    }

    static Map<String, String> placeholders(Player player) {
        return PacketSender.getPlaceholders(player);
    }

    /**
     * The GUI the player was last told to open, or null.
     */
    static String lastGui(Player player) {
        // The key of the newest sendOpenGui packet is the GUI id.
        List<Packet> opened = sent(player, "sendOpenGui");
        return opened.isEmpty() ? null : opened.get(opened.size() - 1).key;
    }

    /**
     * Takes the first sendYaml packet keyed Gui/<id>; orElseThrow raises NoSuchElementException
     * when none was sent.
     */
    static YamlConfiguration yaml(Player player, String id) {
        return (YamlConfiguration) sent(player, "sendYaml").stream()
                .filter(packet -> packet.key.equals("Gui/" + id)).findFirst().orElseThrow().value;
    }

    /**
     * Clears the same per-player record that sent reads, so later checks see only new packets.
     */
    static void forget(Player player) {
        PacketSender.getSent(player).clear();
    }
}
