// Stand-in for the maker's server-systems client: entry point to Redis, SQL and user ids.
package net.belrator.serversystems.manage.client.api;

import java.util.UUID;

import net.belrator.serversystems.manage.client.data.DataManager;
import net.belrator.serversystems.manage.client.redis.RedisManager;
import net.belrator.serversystems.manage.client.user.UserManager;

public class ClientManagerAPI {

    private static final RedisManager redisManager = new RedisManager();
    private static final DataManager dataManager = new DataManager();
    private static final UserManager userManager = new UserManager(dataManager);

    public static RedisManager getRedisManager() {
        return redisManager;
    }

    public static DataManager getDataManager() {
        return dataManager;
    }

    public static UserManager getUserManager() {
        return userManager;
    }

    public static int getUserID(UUID uuid) {
        return userManager.getUserID(uuid);
    }

    public static UUID getUserUUID(String name) {
        return userManager.getUserUUID(name);
    }
}
