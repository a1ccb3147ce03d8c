// Stand-in for the game server's navigation: walks its entity straight towards the path's point.
package net.minecraft.server.v1_12_R1;

public class NavigationAbstract {

    private final EntityInsentient entity;
    private PathEntity path;
    private double speed;

    public NavigationAbstract(EntityInsentient entity) {
        this.entity = entity;
    }

    public PathEntity a(double x, double y, double z) {
        return new PathEntity(x, y, z);
    }

    public boolean a(PathEntity path, double speed) {
        this.path = path;
        this.speed = speed;
        return path != null;
    }

    public boolean o() {
        return path == null;
    }

    // Each tick: faces the point and walks forward, until within one block of it.
    public void d() {
        if (path == null) {
            return;
        }
        double dx = path.x - entity.locX;
        double dz = path.z - entity.locZ;
        if (dx * dx + dz * dz < 1.0D) {
            path = null;
            entity.bg = 0.0F;
            return;
        }
        entity.yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        entity.bg = (float) (speed * entity.getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue());
    }
}
