/*
 * Maps each cargo command permission to its node string, read through getNode.
 */
package net.belrator.eternal.cargo.commands;

public enum CommandPerms {

    ADMIN("cargo.admin");

    private final String node;

    CommandPerms(String node) {
        this.node = node;
    }

    public String getNode() {
        return node;
    }
}
