// Stand-in for the game server's block state.
package net.minecraft.server.v1_12_R1;

public interface IBlockData {

    Block getBlock();
}
