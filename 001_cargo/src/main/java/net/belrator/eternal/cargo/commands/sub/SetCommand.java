/*
 * Admin subcommand that stores a value under a key of a given type for a named user. The type is
 * matched on the calling thread. An async task then resolves the name to a UUID, calls
 * setUserValue and echoes the key and value back.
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

public class SetCommand extends SubTabCommand {
    @Override
    public String getIdentifier() {
        return "set";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // It needs a player, a type, a key and a value; fewer than four arguments give no reply.
        if (args.length < 4) return;

        String name = args[0];
        String typeName = args[1];
        String key = args[2];
        // Only the fourth argument is used, so a value with spaces keeps just its first word: for
        // "set p T k a b" the stored value is "a".
        String value = args[3];

        ValueType type = ValueType.match(typeName);
        if (type == null) {
            sender.sendMessage(" §7未知类型: §c" + typeName);
            return;
        }

        // The name lookup and the write run off the calling thread inside this task.
        CargoPlugin.getScheduler().runAsync(() -> {
            UUID uuid = ClientManagerAPI.getUserUUID(name);
            if (uuid == null) {
                sender.sendMessage(" §7用户名不存在");
                return;
            }
            CargoAPI.getValuesManager().setUserValue(uuid, type, key, value);

            sender.sendMessage(" ");
            sender.sendMessage(ColorParser.parseColor("§7设定用户 §b" +name+ " §7的 §r" + type.name() + " §7键值："));
            sender.sendMessage(ColorParser.parseColor("  §f" + key + " §8-> §f" + value));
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
