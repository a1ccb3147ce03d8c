package net.belrator.eternal.cargo.data;

public enum AccountTables {

    /**
     * One row per user and key, so a REPLACE on (uid, key) overwrites the old value. The expire
     * column holds epoch seconds; zero or below means never.
     */
    USER_VALUES(new DatabaseTable("cargo_user_values",
            "`uid` INT NOT NULL",
            "`key` VARCHAR(191) NOT NULL",
            "`value` TEXT",
            "`expire` BIGINT NOT NULL DEFAULT 0",
            "PRIMARY KEY (`uid`, `key`)"));

    private final DatabaseTable table;

    AccountTables(DatabaseTable table) {
        this.table = table;
    }

    public DatabaseTable getTable() {
        return table;
    }

    public String getTableName() {
        return table.getTableName();
    }

    public void createTable() {
        table.createTable();
    }
}
