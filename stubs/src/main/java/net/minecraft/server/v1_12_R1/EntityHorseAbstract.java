// Stand-in for the game server's horse base: only its jump-strength attribute.
package net.minecraft.server.v1_12_R1;

public abstract class EntityHorseAbstract extends EntityCreature implements IJumpable {

    public static final IAttribute attributeJumpStrength = new AttributeRanged("horse.jumpStrength", 0.7D);

    public EntityHorseAbstract(World world) {
        super(world);
    }
}
