/*
 * Sub-command "reload" is limited to the admin permission node and is usable from console. It
 * re-runs the file manager's init and then replies with the prefix and reload message.
 */
package net.belrator.eternal.justinventory.commands.sub;

import com.taylorswiftcn.justwei.commands.sub.SubCommand;

import net.belrator.eternal.justinventory.JustInventory;
import net.belrator.eternal.justinventory.commands.CommandPerms;
import net.belrator.eternal.justinventory.file.sub.ConfigFile;
import net.belrator.eternal.justinventory.file.sub.MessageFile;

import org.bukkit.command.CommandSender;

public class ReloadCommand extends SubCommand {

    @Override
    public String getIdentifier() {
        return "reload";
    }

    @Override
    public void perform(CommandSender sender, String[] args) {
        // Runs before the reply, so the message is built from the ConfigFile and MessageFile
        // fields as they stand after reloading.
        JustInventory.getInstance().getFileManager().init();
        sender.sendMessage(ConfigFile.Prefix + MessageFile.reload);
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
