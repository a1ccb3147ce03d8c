/*
 * Drives the cargo console command through its set, get, keys and remove subcommands for one
 * online and one offline player, then checks the replies, the loaded account, Redis and the values
 * manager. The setup joins both players, quits the offline one and ticks five times so its account
 * is unloaded, then clears console output so each test sees only its own replies. run waits for
 * the async tasks a command starts, so checks placed after it see finished work.
 */
package net.belrator.eternal.cargo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import net.belrator.eternal.cargo.commands.CommandPerms;
import net.belrator.eternal.cargo.util.Utils;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CargoCommandTest extends CargoServerTest {

    ConsoleCommandSender console;
    String online;
    String offline;
    UUID offlineUUID;

    @BeforeEach
    void players() {
        console = server.getConsoleSender();
        // Appends the last three digits of System.nanoTime() to each base name, e.g. a time ending
        // in 347 gives On347 plus the run suffix, so each test usually meets new players.
        online = name("On" + System.nanoTime() % 1000);
        offline = name("Off" + System.nanoTime() % 1000);
        server.join(online);
        // The offline player joins once so the name has a UUID, then quits; after five ticks its
        // account is no longer loaded.
        offlineUUID = server.join(offline).getUniqueId();
        server.quit(offline);
        server.tick(5);
        // Clears what setup printed so the reply checks see only this test's messages.
        console.getMessages().clear();
    }

    /**
     * Returns the live message list, so clearing it resets what later checks read.
     */
    List<String> replies() {
        return console.getMessages();
    }

    @Test
    void setWritesThroughTheAccountOnlineAndToStorageOffline() {
        run(console, "cargo set " + online + " storage coins 10");
        // Online, the value goes through the loaded account and reads back from that account
        // object at once.
        assertEquals("10", CargoAPI.getAccountsManager().getAccount(online).get(ValueType.STORAGE, "coins"));
        // A set reply line is two spaces, the key, an arrow and the value, with section-sign
        // colour codes.
        assertTrue(replies().contains("  §fcoins §8-> §f10"), replies().toString());

        // Offline, an in_memory value lands directly in Redis under the user key, and the command
        // must not load the account to do it.
        run(console, "cargo set " + offline + " in_memory gold 5");
        assertEquals("5", ClientManagerAPI.getRedisManager().getStandaloneConn().sync().get(Utils.getUserRedisKey(offlineUUID, "gold")));
        assertFalse(CargoAPI.getAccountsManager().isAccountLoaded(offlineUUID));
    }

    @Test
    void getReadsValuesOnlineAndOffline() {
        run(console, "cargo set " + online + " temp mood happy");
        run(console, "cargo set " + offline + " storage coins 7");
        replies().clear();

        // Type names are accepted in upper case here and lower case elsewhere.
        run(console, "cargo get " + online + " TEMP mood");
        run(console, "cargo get " + offline + " storage coins");
        run(console, "cargo get " + offline + " storage missing");
        assertTrue(replies().contains("  §fmood §8: §fhappy"), replies().toString());
        assertTrue(replies().contains("  §fcoins §8: §f7"), replies().toString());
        // A missing key gives a separate reply naming the player and the key instead of a
        // key-colon-value line.
        assertTrue(replies().contains("§7用户 §b" + offline + " §7无键 §rmissing §7。"), replies().toString());
    }

    @Test
    void keysListsKeysOnlineAndOffline() {
        run(console, "cargo set " + online + " in_memory a 1");
        run(console, "cargo set " + offline + " storage b 2");
        replies().clear();

        run(console, "cargo keys " + online + " in_memory");
        assertTrue(replies().contains("§8 - §fa"), replies().toString());
        run(console, "cargo keys " + offline + " storage");
        assertTrue(replies().contains("§8 - §fb"), replies().toString());
        // The offline player holds only storage keys, so listing in_memory gives the empty-list
        // reply.
        run(console, "cargo keys " + offline + " in_memory");
        assertTrue(replies().contains("§7用户 §a" + offline + " §7暂无键值。"), replies().toString());
    }

    @Test
    void removeReachesRedisAndDatabaseForOnlineAndOfflinePlayers() {
        run(console, "cargo set " + online + " storage coins 10");
        run(console, "cargo set " + online + " in_memory gold 5");
        run(console, "cargo remove " + online + " storage coins");
        run(console, "cargo remove " + online + " in_memory gold");
        // Quit, five ticks and rejoin rebuild the account from Redis and the database, so the
        // nulls below prove both removals reached the backing stores.
        server.quit(online);
        server.tick(5);
        Player back = server.join(online);
        assertNull(CargoAPI.getAccountsManager().getAccount(back).get(ValueType.STORAGE, "coins"));
        assertNull(CargoAPI.getAccountsManager().getAccount(back).get(ValueType.IN_MEMORY, "gold"));

        run(console, "cargo set " + offline + " storage coins 3");
        run(console, "cargo remove " + offline + " storage coins");
        // The offline removal is checked through the values manager, which reads storage directly.
        assertNull(CargoAPI.getValuesManager().getUserValue(offlineUUID, ValueType.STORAGE, "coins"));
        // The reply spells the type in upper case even though it was typed in lower case.
        assertTrue(replies().contains("§7移除用户 §b" + offline + " §7的 §rSTORAGE §7键 §8“§fcoins§8” 。"), replies().toString());
    }

    @Test
    void errorPaths() {
        run(console, "cargo get " + online + " nosuch key");
        // An unknown type name is rejected with exactly one reply line.
        assertEquals(List.of(" §7未知类型: §cnosuch"), replies());
        replies().clear();

        run(console, "cargo set " + name("Never") + " storage k v");
        // A name that never joined is rejected with one reply line and no write.
        assertEquals(List.of(" §7用户名不存在"), replies());
        replies().clear();

        run(console, "cargo set " + online + " storage k");
        run(console, "cargo get " + online + " storage");
        run(console, "cargo keys " + online);
        run(console, "cargo remove " + online + " storage");
        // Too few arguments give no reply at all, for each of the four subcommands.
        assertTrue(replies().isEmpty(), replies().toString());

        Player player = server.getPlayer(online);
        run(player, "cargo get " + online + " storage k");
        // Without the ADMIN node the player gets only the refusal line.
        assertEquals(List.of("§c你没有权限执行此命令"), player.getMessages());
        player.addPermission(CommandPerms.ADMIN.getNode());
        run(player, "cargo get " + online + " storage k");
        // The list still holds the earlier refusal, so three messages means the permitted command
        // added two lines.
        assertEquals(3, player.getMessages().size());
    }

    @Test
    void tabCompletesTheTypeArgument() {
        // Completing the type argument lists STORAGE, IN_MEMORY and TEMP in that order; a typed
        // prefix matches regardless of case, so i gives IN_MEMORY.
        assertEquals(List.of("STORAGE", "IN_MEMORY", "TEMP"), server.tabComplete(console, "cargo set " + online + " "));
        assertEquals(List.of("IN_MEMORY"), server.tabComplete(console, "cargo get " + online + " i"));
        // Nothing is offered past the type argument.
        assertEquals(List.of(), server.tabComplete(console, "cargo get " + online + " storage "));
        assertTrue(server.tabComplete(console, "cargo re").contains("remove"));
    }
}
