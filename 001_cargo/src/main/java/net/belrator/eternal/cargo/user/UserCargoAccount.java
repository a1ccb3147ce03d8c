/*
 * Caches one user's key-value data in three maps, one per ValueType: temporary values held only in
 * this object, in-memory values mirrored from Redis keys under the user's prefix, and stored
 * values mirrored from the user values SQL table. The constructor calls updateData, which rebuilds
 * the caches, so building an account makes blocking Redis and database calls. Reads go through
 * getValues, which drops expired entries from the cache as it copies. Writes and removals fire a
 * UserValueChangedEvent first and then update the cache; for in-memory and stored values they also
 * pass the change to Utils, which writes Redis or the table.
 */
package net.belrator.eternal.cargo.user;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.belrator.eternal.cargo.CargoPlugin;
import net.belrator.eternal.cargo.cache.MemoryKeyValue;
import net.belrator.eternal.cargo.cache.StoredKeyValue;
import net.belrator.eternal.cargo.cache.TempKeyValue;
import net.belrator.eternal.cargo.data.AccountTables;
import net.belrator.eternal.cargo.event.UserValueChangedEvent;
import net.belrator.eternal.cargo.util.Utils;
import net.belrator.eternal.cargo.value.ChangeType;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.api.database.DatabaseQuery;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.Bukkit;

public class UserCargoAccount implements CargoAccount {

    CargoPlugin cargoPlugin;

    private final UUID uuid;

    /**
     * Keys are the user-level keys without the Redis prefix, and each value carries an absolute
     * expiry in ms or -1. Reloading assigns new maps rather than clearing these, so a map taken
     * from a getter before updateData stays the old one.
     */
    private HashMap<String, TempKeyValue> tempValues;
    private HashMap<String, MemoryKeyValue> memoryValues;
    private HashMap<String, StoredKeyValue> storedValues;

    public UserCargoAccount(CargoPlugin cargoPlugin, UUID uuid) {
        this.cargoPlugin = cargoPlugin;
        this.uuid = uuid;
        // Loads every cache before the object is returned, so a failed database load surfaces here
        // as IllegalStateException.
        updateData();
    }

    public CargoPlugin getPlugin() {
        return cargoPlugin;
    }

    @Override
    public void updateData() {
        // Temporary values exist only in this map, so each reload discards them all.
        tempValues = new HashMap<>();
        updateInMemoryData();
        updateStorageData();
    }

    // get data from redis, keys under the user's prefix
    public void updateInMemoryData() {
        HashMap<String, MemoryKeyValue> data = new HashMap<>();

        // KEYS with the prefix plus * finds every Redis key of this user, and each key then costs
        // a separate GET and PTTL round trip.
        List<String> keys = ClientManagerAPI.getRedisManager().getStandaloneConn().sync().keys(Utils.getUserRedisKey(uuid, "*"));
        for (String key : keys) {
            String value = ClientManagerAPI.getRedisManager().getStandaloneConn().sync().get(key);
            // pttl returns the remaining lifetime in milliseconds, and adding it to now gives an
            // absolute time. For example, pttl 5000 read at time T gives T+5000. A key without
            // expiry gives -1, which Utils.getExpireTime keeps as -1, meaning no expiry.
            long expire = Utils.getExpireTime(ClientManagerAPI.getRedisManager().getStandaloneConn().sync().pttl(key));
            // The prefix is cut off so the cache key matches the key callers pass to set; for
            // example, prefix plus coins becomes coins.
            data.put(key.substring(Utils.getUserRedisPrefix(getUUID()).length()), new MemoryKeyValue(value, expire));
        }

        memoryValues = data;
    }

    // get data from the database
    public void updateStorageData() {
        int uid = ClientManagerAPI.getUserID(uuid);
        HashMap<String, StoredKeyValue> values = new HashMap<>();

        // 删除已过期的数据
        ClientManagerAPI.getDataManager().executeSQL("DELETE FROM " + AccountTables.USER_VALUES.getTableName() + " WHERE `uid` = '" + uid + "' AND `expire` > 0 AND `expire` < " + System.currentTimeMillis() / 1000);

        try (DatabaseQuery query = ClientManagerAPI.getDataManager().sqlQuery(AccountTables.USER_VALUES.getTableName(), "uid", uid)) {
            query.execute();
            ResultSet result = query.getResultSet();
            if (result != null) {
                while (result.next()) {
                    String key = result.getString("key");
                    String value = result.getString("value");
                    // The column holds seconds, and times 1000 gives ms, so 1700 becomes
                    // 1,700,000. A row saved with no expiry holds 0, which the delete above keeps
                    // because it needs expire > 0.
                    long expireTime = result.getLong("expire") * 1000L;
                    values.put(key, new StoredKeyValue(value, expireTime));
                }
            }
        } catch (Exception exception) {
            // A failed load fails the account, so no partial cache stands in for the stored values.
            throw new IllegalStateException(exception);
        }

        storedValues = values;
    }

    @Override
    public Set<String> getKeys(ValueType type) {
        // Unlike getValues, this makes no expiry check and returns the map's live key view.
        // Expired keys still appear, and removing from the set removes from the cache.
        switch (type) {
            case TEMP:
                return getTempValues().keySet();
            case IN_MEMORY:
                return getMemoryValues().keySet();
            case STORAGE:
                return getStoredValues().keySet();
        }

        return new HashSet<>();
    }

    @Override
    public HashMap<String, String> getValues(ValueType type) {
        switch (type) {
            case TEMP:
                HashMap<String, String> tempKeyValues = new HashMap<>();
                // The loop runs over a copy so expired entries can be removed from the live map
                // without a ConcurrentModificationException. The removal touches only this cache,
                // not Redis or the table.
                for (Map.Entry<String, TempKeyValue> entry : new HashMap<>(getTempValues()).entrySet()) {
                    if (entry.getValue().isExpired()) {
                        getTempValues().remove(entry.getKey());
                        continue;
                    }
                    tempKeyValues.put(entry.getKey(), entry.getValue().getValue());
                }
                return tempKeyValues;
            case IN_MEMORY:
                HashMap<String, String> memoryKeyValues = new HashMap<>();
                for (Map.Entry<String, MemoryKeyValue> entry : new HashMap<>(getMemoryValues()).entrySet()) {
                    if (entry.getValue().isExpired()) {
                        getMemoryValues().remove(entry.getKey());
                        continue;
                    }
                    memoryKeyValues.put(entry.getKey(), entry.getValue().getValue());
                }
                return memoryKeyValues;
            case STORAGE:
                HashMap<String, String> storedKeyValues = new HashMap<>();
                for (Map.Entry<String, StoredKeyValue> entry : new HashMap<>(getStoredValues()).entrySet()) {
                    if (entry.getValue().isExpired()) {
                        getStoredValues().remove(entry.getKey());
                        continue;
                    }
                    storedKeyValues.put(entry.getKey(), entry.getValue().getValue());
                }
                return storedKeyValues;
        }

        return new HashMap<>();
    }

    @Override
    public String get(ValueType type, String key) {
        // Goes through getValues, so an expired key returns null and is purged from the cache as a
        // side effect.
        return getValues(type).get(key);
    }

    @Override
    public ArrayList<String> get(ValueType type, String... keys) {
        HashMap<String, String> values = getValues(type);
        // One snapshot serves all keys, and the list keeps the order of keys, with null for
        // missing or expired ones; for example, keys a and b with only a set give [value of a,
        // null].
        return Arrays.stream(keys).map(values::get).collect(Collectors.toCollection(ArrayList::new));
    }

    @Override
    public void set(ValueType type, String key, String value) {
        // 默认单位为ms
        set(type, key, value, (type == ValueType.IN_MEMORY) ? (1000L * 60 * 60 * 24 * 7) : -1);
    }

    @Override
    public void set(ValueType type, String key, String value, long expireTime) {
        // The event fires before any cache or backend change and carries the absolute expiry; for
        // example, 5000 at time T gives T+5000.
        Bukkit.getPluginManager().callEvent(new UserValueChangedEvent(uuid, ChangeType.SET, type, key, value, Utils.getExpireTime(expireTime)));

        switch (type) {
            case TEMP:
                getTempValues().put(key, new TempKeyValue(value, Utils.getExpireTime(expireTime)));
                break;
            case IN_MEMORY:
                getMemoryValues().put(key, new MemoryKeyValue(value, Utils.getExpireTime(expireTime)));
                // The cache keeps the absolute time, but Utils.setData gets the relative duration,
                // since Redis pexpire and Utils' own conversion both expect ms from now.
                Utils.setData(getUUID(), type, key, value, expireTime);
                break;
            case STORAGE:
                getStoredValues().put(key, new StoredKeyValue(value, Utils.getExpireTime(expireTime)));
                Utils.setData(getUUID(), type, key, value, expireTime);
                break;
        }
    }

    @Override
    public void setInMemory(String key, String value) {
        setInMemory(key, value, (1000L * 60 * 60 * 24 * 7));
    }

    @Override
    public void setInMemory(String key, String value, long expireTime) {
        set(ValueType.IN_MEMORY, key, value, expireTime);
    }

    @Override
    public void setInStorage(String key, String value) {
        setInStorage(key, value, -1);
    }

    @Override
    public void setInStorage(String key, String value, long expireTime) {
        set(ValueType.STORAGE, key, value, expireTime);
    }

    @Override
    public void setTemporary(String key, String value) {
        setTemporary(key, value, -1);
    }

    @Override
    public void setTemporary(String key, String value, long expireTime) {
        set(ValueType.TEMP, key, value, expireTime);
    }

    @Override
    public boolean remove(ValueType type, String key) {
        // Only keys present in this cache are removed and reported. A key that exists only in
        // Redis or the table, unseen since the last reload, returns false and stays there. Expiry
        // is not checked, so an expired key that is not yet purged still counts.
        switch (type) {
            case TEMP:
                if (getTempValues().containsKey(key)) {
                    Bukkit.getPluginManager().callEvent(new UserValueChangedEvent(uuid, ChangeType.REMOVE, type, key, null, -1));
                    getTempValues().remove(key);
                    return true;
                }
                return false;
            case IN_MEMORY:
                if (getMemoryValues().containsKey(key)) {
                    Bukkit.getPluginManager().callEvent(new UserValueChangedEvent(uuid, ChangeType.REMOVE, type, key, null, -1));
                    getMemoryValues().remove(key);
                    // The Redis key or table row is removed here, as set writes it through Utils.
                    Utils.removeData(getUUID(), type, key);
                    return true;
                }
                return false;
            case STORAGE:
                if (getStoredValues().containsKey(key)) {
                    Bukkit.getPluginManager().callEvent(new UserValueChangedEvent(uuid, ChangeType.REMOVE, type, key, null, -1));
                    getStoredValues().remove(key);
                    Utils.removeData(getUUID(), type, key);
                    return true;
                }
                return false;
        }

        return false;
    }

    @Override
    public void removeAll(String key) {
        // Each ValueType is tried in turn and the boolean results are ignored, so a key missing
        // from some stores causes no error.
        for (ValueType value : ValueType.values()) {
            remove(value, key);
        }
    }

    @Override
    public UUID getUUID() {
        return uuid;
    }

    /**
     * The getters hand out the live maps, so changes made through them skip both the event and the
     * Redis or table write.
     */
    public HashMap<String, StoredKeyValue> getStoredValues() {
        return storedValues;
    }

    public HashMap<String, TempKeyValue> getTempValues() {
        return tempValues;
    }

    public HashMap<String, MemoryKeyValue> getMemoryValues() {
        return memoryValues;
    }

}
