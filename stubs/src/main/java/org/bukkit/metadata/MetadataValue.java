// Stand-in for the Bukkit MetadataValue.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public interface MetadataValue {

    Object value();

    String asString();

    boolean asBoolean();

    Plugin getOwningPlugin();
}
