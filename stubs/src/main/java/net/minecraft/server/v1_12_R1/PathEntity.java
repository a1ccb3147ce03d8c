// Stand-in for the game server's path: here a straight way to one point.
package net.minecraft.server.v1_12_R1;

public class PathEntity {

    final double x;
    final double y;
    final double z;

    PathEntity(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
