// Stand-in for the maker's command library: runs and tab-completes a plug-in command's sub-commands.
package com.taylorswiftcn.justwei.commands;

import com.taylorswiftcn.justwei.commands.sub.SubCommand;
import com.taylorswiftcn.justwei.commands.sub.SubTabCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class JustCommand implements CommandExecutor, TabCompleter {

    private final SubCommand help;
    private final Map<String, SubCommand> commands = new LinkedHashMap<>();

    public JustCommand(SubCommand help) {
        this.help = help;
        register(help);
    }

    public void register(SubCommand command) {
        commands.put(command.getIdentifier().toLowerCase(), command);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        SubCommand sub = args.length == 0 ? null : commands.get(args[0].toLowerCase());
        if (sub == null) {
            run(sender, help, args);
        } else {
            run(sender, sub, Arrays.copyOfRange(args, 1, args.length));
        }
        return true;
    }

    private void run(CommandSender sender, SubCommand sub, String[] args) {
        if (!mayUse(sender, sub)) {
            sender.sendMessage("§c你没有权限执行此命令");
            return;
        }
        if (sub.playerOnly() && !(sender instanceof Player)) {
            sender.sendMessage("§c该命令只能由玩家执行");
            return;
        }
        sub.perform(sender, args);
    }

    private static boolean mayUse(CommandSender sender, SubCommand sub) {
        return sub.getPermission() == null || sender.hasPermission(sub.getPermission());
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> keys = new ArrayList<>();
        if (args.length == 1) {
            for (SubCommand sub : commands.values()) {
                if (mayUse(sender, sub)) {
                    keys.add(sub.getIdentifier());
                }
            }
        } else if (args.length > 1 && commands.get(args[0].toLowerCase()) instanceof SubTabCommand sub && mayUse(sender, sub)) {
            int i = args.length - 2;
            List<String> tabKeys = i < sub.getLayer() ? sub.getTabKeys(i) : null;
            if (tabKeys != null) {
                keys.addAll(tabKeys);
            }
        }
        String typed = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        keys.removeIf(key -> !key.toLowerCase().startsWith(typed));
        return keys;
    }
}
