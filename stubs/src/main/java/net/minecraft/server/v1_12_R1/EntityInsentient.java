// Stand-in for the game server's mob with goals and navigation.
package net.minecraft.server.v1_12_R1;

public abstract class EntityInsentient extends EntityLiving {

    public final PathfinderGoalSelector goalSelector = new PathfinderGoalSelector();
    public final PathfinderGoalSelector targetSelector = new PathfinderGoalSelector();
    private final NavigationAbstract navigation = new NavigationAbstract(this);

    public EntityInsentient(World world) {
        super(world);
    }

    public NavigationAbstract getNavigation() {
        return navigation;
    }

    /**
     * The server also runs move, look and jump controllers here.
     */
    @Override
    protected void doTick() {
        targetSelector.a();
        goalSelector.a();
        navigation.d();
    }
}
