// Stand-in for the maker's server-systems client: one prepared SELECT, its rows and its connection.
package net.belrator.serversystems.manage.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class DatabaseQuery implements AutoCloseable {

    private final Connection connection;
    private final PreparedStatement statement;
    private ResultSet resultSet;

    public DatabaseQuery(Connection connection, PreparedStatement statement) {
        this.connection = connection;
        this.statement = statement;
    }

    /**
     * Runs the query once; later calls keep the first result.
     */
    public void execute() throws SQLException {
        if (resultSet == null) {
            resultSet = statement.executeQuery();
        }
    }

    /**
     * The rows of the query, which is run first when execute() was not called.
     */
    public ResultSet getResultSet() throws SQLException {
        execute();
        return resultSet;
    }

    @Override
    public void close() throws SQLException {
        try {
            statement.close();
        } finally {
            connection.close();
        }
    }
}
