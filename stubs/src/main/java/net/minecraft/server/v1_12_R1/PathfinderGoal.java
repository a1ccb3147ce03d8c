// Stand-in for the game server's AI goal: a (should start), b (should go on), c (start), d (stop), e (tick).
package net.minecraft.server.v1_12_R1;

public abstract class PathfinderGoal {

    private int mutex;

    public abstract boolean a();

    public boolean b() {
        return a();
    }

    public boolean g() {
        return true;
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }

    public void a(int mutex) {
        this.mutex = mutex;
    }

    public int h() {
        return mutex;
    }
}
