/*
 * Root of the cargo command. HelpCommand is passed to the parent constructor, and the keys, set,
 * get and remove subcommands are registered on it.
 */
package net.belrator.eternal.cargo.commands;

import com.taylorswiftcn.justwei.commands.JustCommand;

import net.belrator.eternal.cargo.commands.sub.GetCommand;
import net.belrator.eternal.cargo.commands.sub.HelpCommand;
import net.belrator.eternal.cargo.commands.sub.KeysCommand;
import net.belrator.eternal.cargo.commands.sub.RemoveCommand;
import net.belrator.eternal.cargo.commands.sub.SetCommand;

public class MainCommand extends JustCommand {

    public MainCommand() {
        super(new HelpCommand());
        register(new KeysCommand());
        register(new SetCommand());
        register(new GetCommand());
        register(new RemoveCommand());
    }

}
