// Stand-in for the game server's entity: position, motion, passengers, name flags and a simple move over flat ground.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public abstract class Entity {

    public World world;
    protected UUID uniqueID = UUID.randomUUID();
    public double locX;
    public double locY;
    public double locZ;
    public double lastX;
    public double lastY;
    public double lastZ;
    public double motX;
    public double motY;
    public double motZ;
    public float yaw;
    public float pitch;
    public float lastYaw;
    public float lastPitch;
    public boolean onGround;
    public boolean positionChanged;
    public boolean dead;
    public float fallDistance;
    public final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private String customName = "";
    private boolean customNameVisible;
    private boolean invisible;
    private boolean silent;
    protected org.bukkit.entity.Entity bukkitEntity;

    public Entity(World world) {
        this.world = world;
    }

    public abstract org.bukkit.entity.Entity getBukkitEntity();

    public UUID getUniqueID() {
        return uniqueID;
    }

    public void setPosition(double x, double y, double z) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
    }

    protected void setYawPitch(float yaw, float pitch) {
        this.yaw = yaw % 360.0F;
        this.pitch = pitch % 360.0F;
    }

    /**
     * Every call builds a new fixed box, 0.9 wide and 1.4 tall; the server keeps a box sized for
     * each kind of entity.
     */
    public AxisAlignedBB getBoundingBox() {
        return new AxisAlignedBB(locX - 0.45D, locY, locZ - 0.45D, locX + 0.45D, locY + 1.4D, locZ + 0.45D);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isVehicle() {
        return !passengers.isEmpty();
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public boolean startRiding(Entity vehicle) {
        stopRiding();
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /**
     * Always false here; the server checks the blocks around the entity.
     */
    public boolean isInWater() {
        return false;
    }

    // In lava.
    public boolean au() {
        return false;
    }

    // Whether the box moved by this offset would be in a liquid.
    public boolean c(double x, double y, double z) {
        return false;
    }

    protected boolean playStepSound() {
        return true;
    }

    // Adds input, turned by the yaw, to the motion.
    public void b(float strafe, float up, float forward, float friction) {
        float f = strafe * strafe + up * up + forward * forward;
        if (f >= 1.0E-4F) {
            f = Math.max(1.0F, (float) Math.sqrt(f));
            f = friction / f;
            strafe *= f;
            up *= f;
            forward *= f;
            float sin = (float) Math.sin(yaw * Math.PI / 180.0D);
            float cos = (float) Math.cos(yaw * Math.PI / 180.0D);
            motX += strafe * cos - forward * sin;
            motY += up;
            motZ += forward * cos + strafe * sin;
        }
    }

    // Moves by the offset; the world's flat ground stops a fall, and landing sets onGround.
    public void move(EnumMoveType type, double x, double y, double z) {
        // The server collides the box with blocks and entities; here nothing else blocks a move,
        // so positionChanged always ends false.
        double newY = locY + y;
        boolean landed = y < 0.0D && locY >= world.groundY && newY <= world.groundY;
        if (landed) {
            newY = world.groundY;
            motY = 0.0D;
        }
        setPosition(locX + x, newY, locZ + z);
        onGround = landed;
        positionChanged = false;
        if (onGround) {
            fallDistance = 0.0F;
        } else if (y < 0.0D) {
            fallDistance -= (float) y;
        }
    }

    // One tick.
    public void B_() {
        lastX = locX;
        lastY = locY;
        lastZ = locZ;
        lastYaw = yaw;
        lastPitch = pitch;
    }

    public void die() {
        dead = true;
    }
}
