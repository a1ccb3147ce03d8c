// Stand-in for the game server's block type: only its slipperiness.
package net.minecraft.server.v1_12_R1;

public class Block {

    public float frictionFactor = 0.6F;
}
