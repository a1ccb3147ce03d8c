/*
 * Declares two kinds of change, SET and REMOVE, with no behavior.
 */
package net.belrator.eternal.cargo.value;

public enum ChangeType {
    SET, REMOVE;
}
