// Stand-in for the client mod's server bridge: the client folders a YAML can be sent to.
package net.belrator.eternal.dragoncore.config;

public enum FolderType {
    Gui
}
