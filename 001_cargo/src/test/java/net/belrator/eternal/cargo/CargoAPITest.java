/*
 * Exercises the three value tiers of a CargoAccount and the offline values manager on a running
 * server, checking results both through the account and through the Redis store behind it. Each
 * test joins a player with a run-unique name, writes values, then reads them back from the same
 * account or from a fresh copy built by getTempAccount, which can only see what reached Redis or
 * storage. Expiry is measured through Redis PTTL in milliseconds, and change events are caught by
 * a listener registered for one test only.
 */
package net.belrator.eternal.cargo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.belrator.eternal.cargo.event.UserValueChangedEvent;
import net.belrator.eternal.cargo.manager.IValuesManager;
import net.belrator.eternal.cargo.user.CargoAccount;
import net.belrator.eternal.cargo.util.Utils;
import net.belrator.eternal.cargo.value.ChangeType;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

class CargoAPITest extends CargoServerTest {

    /**
     * Asks Redis for the remaining lifetime in milliseconds of the user key that Utils builds;
     * PTTL gives -1 for a key with no expiry and -2 for a missing key.
     */
    static long pttl(UUID uuid, String key) {
        return ClientManagerAPI.getRedisManager().getStandaloneConn().sync().pttl(Utils.getUserRedisKey(uuid, key));
    }

    @Test
    void accountTiersDefaultsAndSeveralKeys() {
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(server.join(name("Tiers")));
        account.setTemporary("t", "1");
        account.setInMemory("m", "2");
        account.setInStorage("s", "3");
        // set with a type and no expiry should act like setInMemory, so key d gets the same
        // default lifetime that is checked below.
        account.set(ValueType.IN_MEMORY, "d", "4");
        // An expiry of -1 means no expiry; the fresh account further down still reads this value
        // back from Redis.
        account.setInMemory("n", "5", -1);

        // get with several keys returns one entry per key in the same order, with null where the
        // key is absent from that tier; m was stored in memory, not in temp.
        assertEquals(Arrays.asList("1", null), account.get(ValueType.TEMP, "t", "m"));
        long ttl = pttl(account.getUUID(), "d");
        // The window brackets seven days, 7 × 24 × 3600 × 1000 = 604800000 ms, and allows up to
        // ten seconds between the write and the PTTL call.
        assertTrue(ttl > 604790000L && ttl <= 604800000L, "ttl " + ttl);
        assertTrue(pttl(account.getUUID(), "m") > 604790000L);

        // A fresh account reads back the two backed tiers; temp values live only in the object.
        CargoAccount fresh = CargoAPI.getAccountsManager().getTempAccount(account.getUUID());
        // getTempAccount must build a new object rather than return the loaded one, otherwise the
        // reads below would only prove the in-object state.
        assertNotSame(account, fresh);
        assertEquals(Arrays.asList("2", "3", null), Arrays.asList(fresh.get(ValueType.IN_MEMORY, "m"), fresh.get(ValueType.STORAGE, "s"), fresh.get(ValueType.TEMP, "t")));
        // An in-memory value without expiry stays in Redis and reads back.
        assertEquals("5", fresh.get(ValueType.IN_MEMORY, "n"));
    }

    @Test
    void expiryIsInMilliseconds() throws Exception {
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(server.join(name("Expiry")));
        // Expiries are in milliseconds: 20 ms for the temp value, so the 40 ms sleep outlasts it,
        // while 60000 and 30000 stay well in the future.
        account.setTemporary("short", "x", 20);
        account.setInStorage("long", "y", 60000);
        account.setInMemory("mem", "z", 30000);
        long ttl = pttl(account.getUUID(), "mem");
        // A 30000 ms request must show as a PTTL just under 30000; taken as seconds it would be
        // near 30000000.
        assertTrue(ttl > 29000 && ttl <= 30000, "ttl " + ttl);
        Thread.sleep(40);
        assertNull(account.get(ValueType.TEMP, "short"));
        // An expired temp entry must also drop out of getKeys, not only read back as null from
        // get.
        assertFalse(account.getKeys(ValueType.TEMP).contains("short"));
        // The 60000 ms storage value is still live a moment later, read from a fresh account that
        // had to load it from the database.
        assertEquals("y", CargoAPI.getAccountsManager().getTempAccount(account.getUUID()).get(ValueType.STORAGE, "long"));
    }

    @Test
    void offlineStoredValueWithExpiryReadsBack() {
        String name = name("OffExp");
        UUID uuid = server.join(name).getUniqueId();
        // Quitting and then ticking five times unloads the account, so the values manager below
        // works on a user with no loaded account.
        server.quit(name);
        server.tick(5);
        IValuesManager values = CargoAPI.getValuesManager();
        // Writes straight to storage through the values manager, with a one-minute expiry.
        values.setUserValue(uuid, ValueType.STORAGE, "vip", "yes", 60000);
        assertEquals("yes", values.getUserValue(uuid, ValueType.STORAGE, "vip"));
        assertTrue(values.getUserKeys(uuid, ValueType.STORAGE).contains("vip"));

        // getTempAccount by name finds a user who joined once and reads storage without loading
        // the account.
        assertEquals("yes", CargoAPI.getAccountsManager().getTempAccount(name).get(ValueType.STORAGE, "vip"));
        assertFalse(CargoAPI.getAccountsManager().isAccountLoaded(uuid));
        // A name that never joined gives null, and so does getUserKeys for a random UUID with no
        // stored keys.
        assertNull(CargoAPI.getAccountsManager().getTempAccount(name("Never")));
        assertNull(values.getUserKeys(UUID.randomUUID(), ValueType.STORAGE));
    }

    @Test
    void removeAllClearsEveryTierAndItsBackingData() {
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(server.join(name("RemAll")));
        // Writes the same key into every tier, using the tier's name as the value.
        for (ValueType type : ValueType.values()) {
            account.set(type, "k", type.name());
        }
        account.removeAll("k");
        for (ValueType type : ValueType.values()) {
            assertNull(account.get(type, "k"));
        }
        // The fresh account proves the key is gone from Redis and storage too, not only from this
        // object.
        CargoAccount fresh = CargoAPI.getAccountsManager().getTempAccount(account.getUUID());
        assertNull(fresh.get(ValueType.IN_MEMORY, "k"));
        assertNull(fresh.get(ValueType.STORAGE, "k"));
        // remove reports false once the key is already absent.
        assertFalse(account.remove(ValueType.TEMP, "k"));
    }

    @Test
    void setAndRemoveFireUserValueChangedEvent() {
        List<UserValueChangedEvent> events = new ArrayList<>();
        Listener listener = new Listener() {
            @EventHandler
            public void onChange(UserValueChangedEvent event) {
                events.add(event);
            }
        };
        // The listener is removed in finally, so a failed assertion does not leave it collecting
        // events in later tests.
        listen(listener);
        try {
            CargoAccount account = CargoAPI.getAccountsManager().getAccount(server.join(name("Events")));
            long before = System.currentTimeMillis();
            account.setInStorage("k", "v", 1000);
            account.remove(ValueType.STORAGE, "k");
            // Exactly two events are expected, one for the set and one for the remove, in that
            // order.
            assertEquals(2, events.size());
            UserValueChangedEvent set = events.get(0);
            assertEquals(Arrays.asList(ChangeType.SET, ValueType.STORAGE, "k", "v"), Arrays.asList(set.getChangeType(), set.getValueType(), set.getKey(), set.getValue()));
            // The event's expiry is absolute: the 1000 ms lifetime is added to the time of the
            // call, so it is at least before + 1000.
            assertTrue(set.getExpireTime() >= before + 1000);
            assertEquals(ChangeType.REMOVE, events.get(1).getChangeType());
            assertNull(events.get(1).getValue());
            // A remove event carries a null value and an expire time of -1.
            assertEquals(-1, events.get(1).getExpireTime());
        } finally {
            unlisten(listener);
        }
    }
}
