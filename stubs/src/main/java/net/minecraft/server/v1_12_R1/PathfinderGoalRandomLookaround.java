// Stand-in for the game server's goal that now and then turns the head a random way.
package net.minecraft.server.v1_12_R1;

import java.util.Random;

public class PathfinderGoalRandomLookaround extends PathfinderGoal {

    private final EntityInsentient entity;
    private final Random random = new Random();
    private int time;

    public PathfinderGoalRandomLookaround(EntityInsentient entity) {
        this.entity = entity;
        a(3);
    }

    @Override
    public boolean a() {
        return random.nextFloat() < 0.02F;
    }

    @Override
    public boolean b() {
        return time >= 0;
    }

    @Override
    public void c() {
        time = 20 + random.nextInt(20);
        entity.aP = entity.yaw + (random.nextFloat() - 0.5F) * 180.0F;
    }

    @Override
    public void e() {
        time--;
    }
}
