// Stand-in for the maker's server-systems client: where Redis and MariaDB are, from system properties or the environment.
package net.belrator.serversystems.manage.client;

public class ClientSettings {

    /**
     * Reads the system property (e.g. mysql.host), then the environment variable (MYSQL_HOST),
     * then the default.
     */
    public static String get(String name, String def) {
        String value = System.getProperty(name);
        if (value == null) {
            value = System.getenv(name.toUpperCase().replace('.', '_'));
        }
        return value != null ? value : def;
    }
}
