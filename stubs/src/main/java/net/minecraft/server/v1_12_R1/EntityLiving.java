// Stand-in for the game server's living entity: health, attributes, steering input (be, bf, bg, bd) and travel.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftLivingEntity;

public abstract class EntityLiving extends Entity {

    // Jumping.
    public boolean bd;
    // Strafe, vertical and forward input.
    public float be;
    public float bf;
    public float bg;
    // Limb swing.
    public float aF;
    public float aG;
    public float aH;
    // Body and head yaw.
    public float aN;
    public float aP;
    private float health;
    private final Map<IAttribute, AttributeInstance> attributes = new HashMap<>();

    public EntityLiving(World world) {
        super(world);
        this.health = getMaxHealth();
    }

    @Override
    public org.bukkit.entity.Entity getBukkitEntity() {
        if (bukkitEntity == null) {
            bukkitEntity = new CraftLivingEntity(this);
        }
        return bukkitEntity;
    }

    public AttributeInstance getAttributeInstance(IAttribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public float getMaxHealth() {
        return (float) getAttributeInstance(GenericAttributes.maxHealth).getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(health, getMaxHealth()));
    }

    // On a ladder.
    public boolean m_() {
        return false;
    }

    protected boolean isDropExperience() {
        return true;
    }

    protected void dropDeathLoot(boolean flag, int i) {
    }

    protected void dropEquipment(boolean flag, int i) {
    }

    protected void doTick() {
    }

    @Override
    public void B_() {
        super.B_();
        doTick();
        a(be, bf, bg);
    }

    // Travel on land: input, move, gravity, then drag.
    public void a(float strafe, float vertical, float forward) {
        // The server also handles water, lava and ladders here and scales the ground step by the
        // entity's move speed; this stub does neither, so MOVEMENT_SPEED never changes travel.
        float friction = onGround ? world.getType(new BlockPosition(MathHelper.floor(locX), MathHelper.floor(locY) - 1, MathHelper.floor(locZ))).getBlock().frictionFactor * 0.91F : 0.91F;
        float speed = onGround ? 0.16277136F / (friction * friction * friction) : 0.02F;
        b(strafe, vertical, forward, speed);
        move(EnumMoveType.SELF, motX, motY, motZ);
        motY -= 0.08D;
        motY *= 0.9800000190734863D;
        motX *= friction;
        motZ *= friction;
    }
}
