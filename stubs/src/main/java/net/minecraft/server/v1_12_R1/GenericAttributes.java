// Stand-in for the game server's common attributes.
package net.minecraft.server.v1_12_R1;

public class GenericAttributes {

    public static final IAttribute maxHealth = new AttributeRanged("generic.maxHealth", 20.0D);
    public static final IAttribute MOVEMENT_SPEED = new AttributeRanged("generic.movementSpeed", 0.2D);
}
