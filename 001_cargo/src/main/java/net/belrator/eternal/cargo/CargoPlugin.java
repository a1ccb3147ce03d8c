/*
 * Bukkit plugin entry point. On enable it creates every AccountTables table, loads configuration,
 * builds the accounts and values managers, registers the listener and the cargo command, and then
 * publishes the managers through CargoAPI. The static getters expose the objects built there and
 * return null before onEnable runs.
 */
package net.belrator.eternal.cargo;

import net.belrator.eternal.cargo.commands.MainCommand;
import net.belrator.eternal.cargo.data.AccountTables;
import net.belrator.eternal.cargo.listener.CargoListener;
import net.belrator.eternal.cargo.manager.AccountsManager;
import net.belrator.eternal.cargo.manager.FileManager;
import net.belrator.eternal.cargo.manager.ValuesManager;
import net.belrator.serversystems.manage.client.api.util.SchedulerUtils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class CargoPlugin extends JavaPlugin {

    private static SchedulerUtils schedulerUtils;
    private static FileManager fileManager;
    private static AccountsManager accountsManager;
    private static ValuesManager valuesManager;

    @Override
    public void onEnable() {
        schedulerUtils = new SchedulerUtils(this);

        getLogger().info("创建所需表...");
        // Tables are created before any configuration, manager, listener or command is set up.
        for (AccountTables table : AccountTables.values()) {
            table.createTable();
        }

        getLogger().info("初始化配置文件...");
        fileManager = new FileManager(this);
        fileManager.init();

        getLogger().info("初始化键值管理器...");
        accountsManager = new AccountsManager(this);
        valuesManager = new ValuesManager(this);

        getLogger().info("注册监听器...");
        Bukkit.getPluginManager().registerEvents(new CargoListener(this), this);

        getLogger().info("注册指令...");
        getCommand("cargo").setExecutor(new MainCommand());

        getLogger().info("启用API接口...");
        // This runs last, so CargoAPI hands out the managers only after the listener and command
        // are registered.
        CargoAPI.init(accountsManager, valuesManager);
    }

    public void debug(String message) {
        // FileManager.DEBUG is read on every call, so output follows its current value; when it is
        // false the message is dropped.
        if (!FileManager.DEBUG) return;
        getLogger().info("[D] " + message);
    }

    public static SchedulerUtils getScheduler() {
        return schedulerUtils;
    }

    public static FileManager getFileManager() {
        return fileManager;
    }

    public static AccountsManager getAccountsManager() {
        return accountsManager;
    }

    public static ValuesManager getValuesManager() {
        return valuesManager;
    }

}
