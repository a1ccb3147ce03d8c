// Stand-in for the game server's world: flat ground at the height players join at, its entities ticked each server tick.
package net.minecraft.server.v1_12_R1;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class World {

    private static final IBlockData BLOCK = Block::new;

    public final List<Entity> entityList = new CopyOnWriteArrayList<>();
    // The top of the ground: nothing falls below it.
    double groundY = 64.0D;

    public IBlockData getType(BlockPosition position) {
        return BLOCK;
    }

    public abstract org.bukkit.World getWorld();
}
