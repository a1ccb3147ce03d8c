/*
 * Checks what enabling the cargo plug-in sets up and how its account lifecycle follows player
 * logins. Enabling creates the user values table, saves config.yml, binds MainCommand to cargo and
 * shares one accounts manager and one values manager between CargoPlugin and CargoAPI. An account
 * is loaded at pre-login from Redis and the database, kept while the player is online and unloaded
 * five ticks after quit; a join with no loaded account is kicked, and a pre-login denied elsewhere
 * leaves no account behind. Temporary listeners are removed in finally blocks.
 */
package net.belrator.eternal.cargo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import net.belrator.eternal.cargo.commands.MainCommand;
import net.belrator.eternal.cargo.data.AccountTables;
import net.belrator.eternal.cargo.manager.FileManager;
import net.belrator.eternal.cargo.user.CargoAccount;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.api.database.DatabaseQuery;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.junit.jupiter.api.Test;

class CargoPluginTest extends CargoServerTest {

    @Test
    void enableMakesTableSavesConfigAndWiresCommandListenerAndApi() throws Exception {
        // A row for the table name in information_schema.tables shows the table was created on
        // enable; try-with-resources closes the query.
        try (DatabaseQuery query = ClientManagerAPI.getDataManager().sqlQuery("information_schema.tables", "table_name", AccountTables.USER_VALUES.getTableName())) {
            assertTrue(query.getResultSet().next());
        }
        assertTrue(new File(ROOT, "plugins/Cargo/config.yml").isFile());
        // The saved default config leaves debug off.
        assertFalse(FileManager.DEBUG);
        assertInstanceOf(MainCommand.class, server.getPluginCommand(plugin, "cargo").getExecutor());
        // assertSame proves the API hands out the plug-in's own manager instances.
        assertSame(CargoPlugin.getAccountsManager(), CargoAPI.getAccountsManager());
        assertSame(CargoPlugin.getValuesManager(), CargoAPI.getValuesManager());

        Player steve = server.join(name("Enable"));
        assertTrue(steve.isOnline());
        assertTrue(CargoAPI.getAccountsManager().isAccountLoaded(steve.getUniqueId()));
    }

    @Test
    void preLoginLoadsValuesFromRedisAndDatabaseAndQuitUnloadsFiveTicksLater() {
        String name = name("Life");
        Player first = server.join(name);
        server.quit(name);
        server.tick(5);
        assertFalse(CargoAPI.getAccountsManager().isAccountLoaded(first.getUniqueId()));

        // Both values are written while the player is offline, so the rejoined account can only
        // hold them by loading from Redis and the database at pre-login.
        CargoAPI.getValuesManager().setUserValue(first.getUniqueId(), ValueType.IN_MEMORY, "gold", "5");
        CargoAPI.getValuesManager().setUserValue(first.getUniqueId(), ValueType.STORAGE, "coins", "10");

        Player player = server.join(name);
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(player);
        assertEquals("5", account.get(ValueType.IN_MEMORY, "gold"));
        assertEquals("10", account.get(ValueType.STORAGE, "coins"));

        server.quit(name);
        // Unloading happens on the fifth tick after quit: still loaded after four ticks, gone
        // after one more.
        server.tick(4);
        assertTrue(CargoAPI.getAccountsManager().isAccountLoaded(player.getUniqueId()));
        server.tick(1);
        assertFalse(CargoAPI.getAccountsManager().isAccountLoaded(player.getUniqueId()));
    }

    @Test
    void loginWithoutLoadedAccountIsKicked() {
        Listener unloader = new Listener() {
            @EventHandler
            public void onPreLogin(AsyncPlayerPreLoginEvent event) {
                // Unloads the account during pre-login, so when the player joins none is loaded
                // and the join is refused with the message asserted below.
                CargoAPI.getAccountsManager().unloadAccount(event.getUniqueId());
            }
        };
        listen(unloader);
        try {
            Player player = server.join(name("Kick"));
            assertFalse(player.isOnline());
            assertEquals("键值账户未被正确加载，请重新进入。", player.getKickMessage());
        } finally {
            unlisten(unloader);
        }
    }

    @Test
    void preLoginDeniedByAnotherPluginUnloadsAccount() {
        Listener denier = new Listener() {
            @EventHandler
            public void onPreLogin(AsyncPlayerPreLoginEvent event) {
                // Denies the login; Cargo must then drop the account it loaded, since no join
                // follows.
                event.disallow(AsyncPlayerPreLoginEvent.Result.KICK_BANNED, "banned");
            }
        };
        listen(denier);
        try {
            Player player = server.join(name("Denied"));
            assertEquals("banned", player.getKickMessage());
            assertFalse(CargoAPI.getAccountsManager().isAccountLoaded(player.getUniqueId()));
        } finally {
            unlisten(denier);
        }
    }

    @Test
    void debugLogsValuesAtPreLogin() throws Exception {
        String name = name("Debug");
        Player player = server.join(name);
        // Stores a value, then quits so the next join loads it again at pre-login.
        CargoAPI.getAccountsManager().getAccount(player).setInStorage("rank", "gold");
        server.quit(name);
        server.tick(5);

        File config = new File(ROOT, "plugins/Cargo/config.yml");
        // Turns debug on by rewriting the config and rerunning init, which rereads the file.
        Files.writeString(config.toPath(), "debug: true\n");
        CargoPlugin.getFileManager().init();
        try {
            server.join(name);
            List<String> console = server.getConsoleSender().getMessages();
            // In debug mode the value loaded at pre-login is logged to the console with the
            // [Cargo] [D] prefix.
            assertTrue(console.contains("[Cargo] [D]   - rank  = gold"), console.toString());
        } finally {
            // Debug is switched back off in finally so later tests run without debug output.
            Files.writeString(config.toPath(), "debug: false\n");
            CargoPlugin.getFileManager().init();
        }
    }

    @Test
    void cargoAndHelpSendTheFourUsageLines() {
        for (String command : new String[]{"cargo", "cargo help"}) {
            server.getConsoleSender().getMessages().clear();
            run(server.getConsoleSender(), command);
            List<String> lines = server.getConsoleSender().getMessages();
            // Both the bare command and help print a header plus four usage lines, five in all;
            // index 1 holds keys and index 4 holds remove.
            assertEquals(5, lines.size(), lines.toString());
            assertTrue(lines.get(1).startsWith(" §7/cargo keys <player> <type>"));
            assertTrue(lines.get(4).startsWith(" §7/cargo remove <player> <type> <key>"));
        }
    }
}
