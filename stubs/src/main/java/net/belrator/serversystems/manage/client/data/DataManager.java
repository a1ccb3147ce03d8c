// Stand-in for the maker's server-systems client: runs SQL on MariaDB through JDBC, values as parameters.
package net.belrator.serversystems.manage.client.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collections;
import java.util.stream.Collectors;

import net.belrator.serversystems.manage.api.database.DatabaseQuery;
import net.belrator.serversystems.manage.client.ClientSettings;

public class DataManager {

    public void executeReplace(String table, String[] columns, Object[] values) {
        String names = Arrays.stream(columns).map(column -> "`" + column + "`").collect(Collectors.joining(", "));
        String marks = String.join(", ", Collections.nCopies(columns.length, "?"));
        update("REPLACE INTO " + table + " (" + names + ") VALUES (" + marks + ")", values);
    }

    public void executeDelete(String table, String[] columns, Object[] values) {
        update("DELETE FROM " + table + where(columns), values);
    }

    public void executeSQL(String sql) {
        update(sql);
    }

    public DatabaseQuery sqlQuery(String table, String column, Object value) {
        return sqlQuery(table, new String[]{column}, new Object[]{value});
    }

    /**
     * Opens a connection for the query; closing the query closes it.
     */
    public DatabaseQuery sqlQuery(String table, String[] columns, Object[] values) {
        String sql = "SELECT * FROM " + table + where(columns);
        Connection connection = connect();
        try {
            return new DatabaseQuery(connection, prepare(connection, sql, values));
        } catch (SQLException e) {
            try {
                connection.close();
            } catch (SQLException ignored) {
            }
            throw new IllegalStateException("SQL failed: " + sql, e);
        }
    }

    private void update(String sql, Object... values) {
        try (Connection connection = connect(); PreparedStatement statement = prepare(connection, sql, values)) {
            statement.execute();
        } catch (SQLException e) {
            throw new IllegalStateException("SQL failed: " + sql, e);
        }
    }

    private static String where(String[] columns) {
        return " WHERE " + Arrays.stream(columns).map(column -> "`" + column + "` = ?").collect(Collectors.joining(" AND "));
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object[] values) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < values.length; i++) {
            statement.setObject(i + 1, values[i]);
        }
        return statement;
    }

    private static Connection connect() {
        String url = "jdbc:mariadb://" + ClientSettings.get("mysql.host", "localhost") + ":" + ClientSettings.get("mysql.port", "3306")
                + "/" + ClientSettings.get("mysql.database", "test");
        try {
            return DriverManager.getConnection(url, ClientSettings.get("mysql.user", "root"), ClientSettings.get("mysql.password", ""));
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot connect to " + url, e);
        }
    }
}
