package net.belrator.eternal.cargo.data;

import net.belrator.serversystems.manage.client.api.ClientManagerAPI;

/**
 * A table by its name and the column definitions it is created with.
 */
public class DatabaseTable {

    private final String tableName;
    private final String[] columns;

    public DatabaseTable(String tableName, String... columns) {
        this.tableName = tableName;
        this.columns = columns;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * Creates the table only when it does not exist yet, so existing rows are kept.
     */
    public void createTable() {
        ClientManagerAPI.getDataManager().executeSQL("CREATE TABLE IF NOT EXISTS `" + tableName + "` (" + String.join(", ", columns) + ")");
    }

}
