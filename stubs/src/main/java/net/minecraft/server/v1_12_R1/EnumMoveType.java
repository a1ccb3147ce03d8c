// Stand-in for the game server's kinds of entity movement.
package net.minecraft.server.v1_12_R1;

public enum EnumMoveType {
    SELF
}
