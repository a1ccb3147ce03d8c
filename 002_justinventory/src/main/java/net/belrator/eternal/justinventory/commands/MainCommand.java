/*
 * Root command executor that hands a HelpCommand to the JustCommand constructor and registers the
 * reload sub-command.
 */
package net.belrator.eternal.justinventory.commands;

import com.taylorswiftcn.justwei.commands.JustCommand;

import net.belrator.eternal.justinventory.commands.sub.HelpCommand;
import net.belrator.eternal.justinventory.commands.sub.ReloadCommand;

public class MainCommand extends JustCommand {

    public MainCommand() {
        super(new HelpCommand());
        register(new ReloadCommand());
    }

}
