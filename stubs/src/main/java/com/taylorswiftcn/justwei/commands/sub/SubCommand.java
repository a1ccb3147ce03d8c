// Stand-in for the maker's command library: one sub-command of a plug-in command.
package com.taylorswiftcn.justwei.commands.sub;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {

    public abstract String getIdentifier();

    public abstract void perform(CommandSender sender, String[] args);

    public abstract boolean playerOnly();

    /**
     * null: everyone may run it.
     */
    public abstract String getPermission();
}
