/*
 * Static access point for other code: it returns the accounts and values managers stored by init,
 * the user values table and a per-user key prefix. Both manager getters return null until init has
 * run.
 */
package net.belrator.eternal.cargo;

import java.util.UUID;

import net.belrator.eternal.cargo.data.AccountTables;
import net.belrator.eternal.cargo.data.DatabaseTable;
import net.belrator.eternal.cargo.manager.IAccountsManager;
import net.belrator.eternal.cargo.manager.IValuesManager;

public class CargoAPI {

    private static IAccountsManager accountsManager;
    private static IValuesManager valuesManager;

    public static void init(IAccountsManager accountsManager, IValuesManager valuesManager) {
        CargoAPI.accountsManager = accountsManager;
        CargoAPI.valuesManager = valuesManager;
    }

    public static IAccountsManager getAccountsManager() {
        return accountsManager;
    }

    public static IValuesManager getValuesManager() {
        return valuesManager;
    }

    public static DatabaseTable getUserValuesTable() {
        return AccountTables.USER_VALUES.getTable();
    }

    /**
     * Converts the UUID to its text form and reuses the String overload.
     */
    public static String getUserRedisPrefix(UUID userUUID) {
        return getUserRedisPrefix(userUUID.toString());
    }

    /**
     * Wraps the id between fixed parts, so "abc" becomes "eternal:abc:cargo:".
     */
    public static String getUserRedisPrefix(String userUUID) {
        return "eternal:" + userUUID + ":cargo:";
    }

}
