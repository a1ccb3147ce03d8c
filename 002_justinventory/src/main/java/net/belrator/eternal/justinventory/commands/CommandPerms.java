package net.belrator.eternal.justinventory.commands;

/**
 * Permission nodes of the jinventory command.
 */
public enum CommandPerms {

    ADMIN("jinventory.admin");

    private final String node;

    CommandPerms(String node) {
        this.node = node;
    }

    public String getNode() {
        return node;
    }

}
