/*
 * Reads and writes a player's keyed values, preferring the player's loaded account. Without one,
 * reads go to Redis for IN_MEMORY and to the USER_VALUES SQL table for STORAGE, and writes go to
 * Utils. Reads for an unloaded player first resolve a numeric user ID and give null when that
 * lookup returns -1. Every set and remove fires a UserValueChangedEvent before any data is
 * touched.
 */
package net.belrator.eternal.cargo.manager;

import java.sql.ResultSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.belrator.eternal.cargo.CargoAPI;
import net.belrator.eternal.cargo.CargoPlugin;
import net.belrator.eternal.cargo.data.AccountTables;
import net.belrator.eternal.cargo.event.UserValueChangedEvent;
import net.belrator.eternal.cargo.user.CargoAccount;
import net.belrator.eternal.cargo.util.Utils;
import net.belrator.eternal.cargo.value.ChangeType;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.api.database.DatabaseQuery;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

import org.bukkit.Bukkit;

public class ValuesManager implements IValuesManager {

    CargoPlugin cargoPlugin;

    public ValuesManager(CargoPlugin cargoPlugin) {
        this.cargoPlugin = cargoPlugin;
    }

    public CargoPlugin getPlugin() {
        return cargoPlugin;
    }

    @Override
    public Set<String> getUserKeys(UUID uuid, ValueType type) {
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(uuid);
        // A loaded account answers on its own; Redis and SQL are queried only for players without
        // one.
        if (account != null) {
            return account.getKeys(type);
        }

        int uid = ClientManagerAPI.getUserID(uuid);
        if (uid == -1) {
            return null;
        }

        switch (type) {
            case IN_MEMORY: {
                HashSet<String> keys = new HashSet<>();
                // Redis KEYS matches everything under the user's key with a * wildcard, and each
                // match loses as many leading characters as Utils.getUserRedisPrefix has: with a
                // 10-character prefix, a 15-character match keeps its last 5.
                List<String> dataKeys = ClientManagerAPI.getRedisManager().getStandaloneConn().sync().keys(Utils.getUserRedisKey(uuid, "*"));
                for (String dataKey : dataKeys) {
                    keys.add(dataKey.substring(Utils.getUserRedisPrefix(uuid).length()));
                }
                return keys;
            }
            case STORAGE: {
                HashSet<String> keys = new HashSet<>();
                // Every row for the uid is read, and the query is closed by try-with-resources. A
                // null result set gives an empty set, and any failure is rethrown as
                // IllegalStateException.
                try (DatabaseQuery query = ClientManagerAPI.getDataManager().sqlQuery(AccountTables.USER_VALUES.getTableName(), "uid", uid)) {
                    ResultSet result = query.getResultSet();
                    if (result != null) {
                        while (result.next()) {
                            // Dividing currentTimeMillis by 1000 gives seconds: at 5999 ms the
                            // cutoff is 5, so expire 5 is dropped, 6 is kept, and 0 or -1 are
                            // always kept.
                            long expireTime = result.getLong("expire");
                            // An expire of zero or below means the row never expires. Rows past
                            // their time, in seconds, are skipped.
                            if (expireTime <= 0 || expireTime > System.currentTimeMillis() / 1000) {
                                keys.add(result.getString("key"));
                            }
                        }
                    }
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                return keys;
            }
        }
        return null;
    }

    @Override
    public String getUserValue(UUID uuid, ValueType type, String key) {
        CargoAccount account = CargoAPI.getAccountsManager().getAccount(uuid);
        if (account != null) {
            return account.get(type, key);
        }

        int uid = ClientManagerAPI.getUserID(uuid);
        if (uid == -1) {
            return null;
        }

        switch (type) {
            case IN_MEMORY: {
                return ClientManagerAPI.getRedisManager().getStandaloneConn().sync().get(Utils.getUserRedisKey(uuid, key));
            }
            case STORAGE: {
                String value = null;
                try (DatabaseQuery query = ClientManagerAPI.getDataManager().sqlQuery(
                    AccountTables.USER_VALUES.getTableName(),
                    new String[]{"uid", "key"},
                    new Object[]{uid, key}
                )) {
                    ResultSet result = query.getResultSet();
                    // Only the first row matching uid and key is read; an expired row gives null
                    // just like a missing one.
                    if (result != null && result.next()) {
                        long expireTime = result.getLong("expire");
                        if (expireTime <= 0 || expireTime > System.currentTimeMillis() / 1000) {
                            value = result.getString("value");
                        }
                    }
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * In the four-argument form, 604800000 is 7 × 24 × 3600 × 1000, so the default duration is in
     * milliseconds.
     */
    @Override
    public void setUserValue(UUID uuid, ValueType type, String key, String value) {
        // in-memory values default to 7 days, stored values never expire
        setUserValue(uuid, type, key, value, type == ValueType.IN_MEMORY ? 604800000L : -1L);
    }

    @Override
    public void setUserValue(UUID uuid, ValueType type, String key, String value, long expireTime) {
        // The event carries the expire time as converted by Utils.getExpireTime, while the account
        // or Utils.setData receives the raw duration.
        Bukkit.getPluginManager().callEvent(new UserValueChangedEvent(uuid, ChangeType.SET, type, key, value, Utils.getExpireTime(expireTime)));

        CargoAccount account = CargoAPI.getAccountsManager().getAccount(uuid);
        if (account != null) {
            // A loaded player's write goes to the account only and returns before Utils.setData is
            // reached.
            account.set(type, key, value, expireTime);
            return;
        }

        Utils.setData(uuid, type, key, value, expireTime);
    }

    @Override
    public void removeUserValue(UUID uuid, ValueType type, String key) {
        // Removal events carry a null value and -1 as expire time.
        Bukkit.getPluginManager().callEvent(new UserValueChangedEvent(uuid, ChangeType.REMOVE, type, key, null));

        CargoAccount account = CargoAPI.getAccountsManager().getAccount(uuid);
        if (account != null) {
            account.remove(type, key);
            return;
        }

        Utils.removeData(uuid, type, key);
    }

}
