// Stand-in for the maker's server-systems client: the users table (uid, uuid, name) on MariaDB.
package net.belrator.serversystems.manage.client.user;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.belrator.serversystems.manage.api.database.DatabaseQuery;
import net.belrator.serversystems.manage.client.data.DataManager;

public class UserManager {

    private static final String TABLE = "users";

    private final DataManager dataManager;
    private volatile boolean tableCreated;

    public UserManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * Records a user the first time they are seen; a known uuid keeps its uid.
     */
    public void addUser(UUID uuid, String name) {
        if (getUserID(uuid) == -1) {
            dataManager.executeReplace(TABLE, new String[]{"uuid", "name"}, new Object[]{uuid.toString(), name});
        }
    }

    /**
     * -1 when the uuid has no row.
     */
    public int getUserID(UUID uuid) {
        String uid = find("uuid", uuid.toString(), "uid");
        return uid != null ? Integer.parseInt(uid) : -1;
    }

    /**
     * null when the name never joined.
     */
    public UUID getUserUUID(String name) {
        String uuid = find("name", name, "uuid");
        return uuid != null ? UUID.fromString(uuid) : null;
    }

    private String find(String column, String value, String wanted) {
        createTable();
        try (DatabaseQuery query = dataManager.sqlQuery(TABLE, column, value)) {
            ResultSet result = query.getResultSet();
            return result.next() ? result.getString(wanted) : null;
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read " + TABLE, e);
        }
    }

    private void createTable() {
        if (tableCreated) {
            return;
        }
        dataManager.executeSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (`uid` INT AUTO_INCREMENT PRIMARY KEY, `uuid` VARCHAR(36) NOT NULL UNIQUE, `name` VARCHAR(64) NOT NULL)");
        tableCreated = true;
    }
}
