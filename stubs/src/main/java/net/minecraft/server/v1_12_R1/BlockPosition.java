// Stand-in for the game server's block coordinates.
package net.minecraft.server.v1_12_R1;

/**
 * Unlike the server's class, equals and hashCode aren't overridden, so same coordinates don't make
 * positions equal.
 */
public class BlockPosition {

    private final int x;
    private final int y;
    private final int z;

    public BlockPosition(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }
}
