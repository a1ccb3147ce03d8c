/*
 * Maps a user UUID and key to a Redis key under the prefix CargoAPI supplies, and turns relative
 * ms durations into absolute times. It also writes or deletes one user value in Redis or the user
 * values table, chosen by ValueType. setData and removeData ignore types other than IN_MEMORY and
 * STORAGE.
 */
package net.belrator.eternal.cargo.util;

import java.util.UUID;

import net.belrator.eternal.cargo.CargoAPI;
import net.belrator.eternal.cargo.data.AccountTables;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

public class Utils {

    public static String getUserRedisKey(UUID userUUID, String key) {
        return getUserRedisPrefix(userUUID.toString()) + key;
    }

    public static String getUserRedisKey(String userUUID, String key) {
        return getUserRedisPrefix(userUUID) + key;
    }

    public static String getUserRedisPrefix(UUID userUUID) {
        return getUserRedisPrefix(userUUID.toString());
    }

    public static String getUserRedisPrefix(String userUUID) {
        return CargoAPI.getUserRedisPrefix(userUUID);
    }

    /**
     * Durations above zero become now plus the duration; for example, 60000 at time T gives
     * T+60000. Zero or negative becomes -1, meaning no expiry.
     */
    public static long getExpireTime(long expireTime) {
        return expireTime > 0L ? System.currentTimeMillis() + expireTime : -1L;
    }

    public static void setData(UUID uuid, ValueType type, String key, String value, long expireTime) {
        switch (type) {
            case IN_MEMORY:
                // Both Redis commands are async and not awaited. pexpire takes the relative
                // duration in ms; zero or negative means no expiry, so the key keeps none.
                ClientManagerAPI.getRedisManager().getStandaloneConn().async().set(getUserRedisKey(uuid, key), value);
                if (expireTime > 0) {
                    ClientManagerAPI.getRedisManager().getStandaloneConn().async().pexpire(getUserRedisKey(uuid, key), expireTime);
                }
                break;
            case STORAGE:
                int uid = ClientManagerAPI.getUserID(uuid);
                // Without a user id there is no row to write, so the value stays only in the
                // caller's cache.
                if (uid == -1) {
                    return;
                }
                // The expire column takes whole seconds. A 5000 ms duration at T stores
                // (T+5000)/1000, and no expiry stores -1/1000, which integer division truncates to
                // 0.
                ClientManagerAPI.getDataManager().executeReplace(AccountTables.USER_VALUES.getTableName(), new String[]{"uid", "key", "value", "expire"}, new Object[]{uid, key, value, getExpireTime(expireTime) / 1000L});
                break;
        }
    }

    public static void removeData(UUID uuid, ValueType type, String key) {
        switch (type) {
            case IN_MEMORY:
                // Unlike setData, the Redis delete is sync and waits for the reply.
                ClientManagerAPI.getRedisManager().getStandaloneConn().sync().del(getUserRedisKey(uuid, key));
                break;
            case STORAGE:
                int uid = ClientManagerAPI.getUserID(uuid);
                if (uid == -1) {
                    return;
                }
                ClientManagerAPI.getDataManager().executeDelete(AccountTables.USER_VALUES.getTableName(), new String[]{"uid", "key"}, new Object[]{uid, key});
                break;
        }
    }
}
