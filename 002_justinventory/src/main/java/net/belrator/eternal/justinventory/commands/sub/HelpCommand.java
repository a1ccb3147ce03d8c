/*
 * Sub-command "help" sends every general help line to the sender. It then sends the admin help
 * lines only when the sender holds the admin permission node. It runs for players and console
 * alike, and it declares no permission of its own.
 */
package net.belrator.eternal.justinventory.commands.sub;

import com.taylorswiftcn.justwei.commands.sub.SubCommand;

import net.belrator.eternal.justinventory.commands.CommandPerms;
import net.belrator.eternal.justinventory.file.sub.MessageFile;

import org.bukkit.command.CommandSender;

public class HelpCommand extends SubCommand {

    @Override
    public String getIdentifier() {
        return "help";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        MessageFile.help.forEach(sender::sendMessage);
        if (sender.hasPermission(CommandPerms.ADMIN.getNode())) {
            MessageFile.adminHelp.forEach(sender::sendMessage);
        }
    }

    @Override
    public boolean playerOnly() {
        return false;
    }

    @Override
    public String getPermission() {
        return null;
    }

}
