// Stand-in for the maker's server-systems client: one shared lettuce connection to Redis.
package net.belrator.serversystems.manage.client.redis;

import io.lettuce.core.RedisClient;
import io.lettuce.core.RedisURI;
import io.lettuce.core.api.StatefulRedisConnection;

import net.belrator.serversystems.manage.client.ClientSettings;

public class RedisManager {

    private StatefulRedisConnection<String, String> connection;

    /**
     * Connects on the first call; every caller then shares the connection.
     */
    public synchronized StatefulRedisConnection<String, String> getStandaloneConn() {
        if (connection == null) {
            RedisURI uri = RedisURI.create(ClientSettings.get("redis.host", "localhost"), Integer.parseInt(ClientSettings.get("redis.port", "6379")));
            connection = RedisClient.create(uri).connect();
        }
        return connection;
    }
}
