/*
 * Admin subcommand that reads one stored value of a given type for a named user. Arguments are
 * checked on the calling thread. The name-to-UUID lookup and the read run in an async task, which
 * reports a missing user, a missing key, or the key and its value to the sender.
 */
package net.belrator.eternal.cargo.commands.sub;

import com.taylorswiftcn.justwei.commands.sub.SubTabCommand;

import java.util.List;
import java.util.UUID;

import net.belrator.eternal.cargo.CargoAPI;
import net.belrator.eternal.cargo.CargoPlugin;
import net.belrator.eternal.cargo.commands.CommandPerms;
import net.belrator.eternal.cargo.value.ValueType;
import net.belrator.serversystems.manage.client.api.ClientManagerAPI;
import net.belrator.serversystems.manage.client.api.util.ColorParser;

import org.bukkit.command.CommandSender;

public class GetCommand extends SubTabCommand {
    @Override
    public String getIdentifier() {
        return "get";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // It needs a player, a type and a key; with fewer than three arguments it returns without
        // any reply.
        if (args.length < 3) return;

        String name = args[0];
        String typeName = args[1];
        String key = args[2];

        // An unmatched type name is reported before any async work is scheduled.
        ValueType type = ValueType.match(typeName);
        if (type == null) {
            sender.sendMessage(" §7未知类型: §c" + typeName);
            return;
        }

        CargoPlugin.getScheduler().runAsync(() -> {
            UUID uuid = ClientManagerAPI.getUserUUID(name);
            if (uuid == null) {
                sender.sendMessage(" §7用户名不存在");
                return;
            }
            String value = CargoAPI.getValuesManager().getUserValue(uuid, type, key);

            // A null value is treated as an absent key and reported that way.
            if (value == null) {
                sender.sendMessage(" ");
                sender.sendMessage(ColorParser.parseColor("§7用户 §b" + name + " §7无键 §r" + key + " §7。"));
                return;
            }
            sender.sendMessage(" ");
            sender.sendMessage(ColorParser.parseColor("§7获取用户 §b" +name+ " §7的 §r" + type.name() + " §7键值："));
            sender.sendMessage(ColorParser.parseColor("  §f" + key + " §8: §f" + value));
        });
    }

    @Override
    public boolean playerOnly() {
        return false;
    }

    @Override
    public String getPermission() {
        return CommandPerms.ADMIN.getNode();
    }

    @Override
    public int getLayer() {
        return 2;
    }

    @Override
    public List<String> getTabKeys(int i) {
        switch (i) {
            case 1:
                return ValueType.getKeys();
            default:
                return null;
        }
    }
}
