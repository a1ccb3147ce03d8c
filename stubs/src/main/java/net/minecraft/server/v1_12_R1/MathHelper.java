// Stand-in for the game server's math helpers.
package net.minecraft.server.v1_12_R1;

public class MathHelper {

    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static double a(double value, double min, double max) {
        return value < min ? min : Math.min(value, max);
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }
}
