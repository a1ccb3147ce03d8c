// Stand-in for the game server's attribute type.
package net.minecraft.server.v1_12_R1;

public interface IAttribute {

    String getName();

    double getDefault();
}
