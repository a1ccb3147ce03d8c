/*
 * Admin subcommand that deletes one key of a given type for a named user. After the type is
 * matched, an async task resolves the name, calls removeUserValue and confirms the removal to the
 * sender.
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

public class RemoveCommand extends SubTabCommand {
    @Override
    public String getIdentifier() {
        return "remove";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // It needs a player, a type and a key; with fewer than three arguments it returns without
        // a reply.
        if (args.length < 3) return;

        String name = args[0];
        String typeName = args[1];
        String key = args[2];

        // Unknown type names stop here, before the async task is scheduled.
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
            // The confirmation below is sent whether or not the key existed, because nothing is
            // checked before or after the removal.
            CargoAPI.getValuesManager().removeUserValue(uuid, type, key);

            sender.sendMessage(" ");
            sender.sendMessage(ColorParser.parseColor("§7移除用户 §b" +name+ " §7的 §r" + type.name() + " §7键 §8“§f" + key + "§8” 。"));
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
