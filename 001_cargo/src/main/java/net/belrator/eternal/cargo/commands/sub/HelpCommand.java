/*
 * Help subcommand that prints a blank line and then one usage line per cargo subcommand to any
 * sender holding the admin permission.
 */
package net.belrator.eternal.cargo.commands.sub;

import com.taylorswiftcn.justwei.commands.sub.SubCommand;

import net.belrator.eternal.cargo.commands.CommandPerms;

import org.bukkit.command.CommandSender;

public class HelpCommand extends SubCommand {

    /**
     * Each entry gives one subcommand's argument order: player, then type, then key and value
     * where used. If a subcommand's arguments change, its line here must be updated to match.
     */
    private final String[] commands = {
            " §7/cargo keys <player> <type> - 查看当前玩家的所有键",
            " §7/cargo set <player> <type> <key> <value> - 为玩家设定一个键的值",
            " §7/cargo get <player> <type> <key> - 获取玩家某个键的值",
            " §7/cargo remove <player> <type> <key> - 为玩家移除某个键的值"
    };

    @Override
    public String getIdentifier() {
        return "help";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        sender.sendMessage(" ");
        for (String s : commands) {
            sender.sendMessage(s);
        }
    }

    @Override
    public boolean playerOnly() {
        return false;
    }

    @Override
    public String getPermission() {
        return CommandPerms.ADMIN.getNode();
    }

}
