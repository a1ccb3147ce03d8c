// Stand-in for the game server's creature.
package net.minecraft.server.v1_12_R1;

public abstract class EntityCreature extends EntityInsentient {

    public EntityCreature(World world) {
        super(world);
    }
}
