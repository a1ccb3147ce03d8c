// Stand-in for the game server's cow.
package net.minecraft.server.v1_12_R1;

public class EntityCow extends EntityCreature {

    public EntityCow(World world) {
        super(world);
        getAttributeInstance(GenericAttributes.maxHealth).setValue(10.0D);
        setHealth(10.0F);
    }
}
