// Stand-in for the maker's command library: a sub-command whose arguments tab-complete.
package com.taylorswiftcn.justwei.commands.sub;

import java.util.List;

public abstract class SubTabCommand extends SubCommand {

    /**
     * Argument positions below this complete, counted after the sub-command.
     */
    public abstract int getLayer();

    public abstract List<String> getTabKeys(int i);
}
