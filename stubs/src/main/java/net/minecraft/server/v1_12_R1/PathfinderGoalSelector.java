// Stand-in for the game server's goal selector: b holds every goal, c the running ones; a() ticks them.
package net.minecraft.server.v1_12_R1;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class PathfinderGoalSelector {

    private final Set<PathfinderGoalSelectorItem> b = new LinkedHashSet<>();
    private final Set<PathfinderGoalSelectorItem> c = new LinkedHashSet<>();

    public void a(int priority, PathfinderGoal goal) {
        b.add(new PathfinderGoalSelectorItem(priority, goal));
    }

    public void a() {
        for (PathfinderGoalSelectorItem item : new ArrayList<>(b)) {
            if (c.contains(item)) {
                if (!item.goal.b() || !canUse(item)) {
                    item.goal.d();
                    c.remove(item);
                }
            } else if (canUse(item) && item.goal.a()) {
                item.goal.c();
                c.add(item);
            }
        }
        for (PathfinderGoalSelectorItem item : new ArrayList<>(c)) {
            item.goal.e();
        }
    }

    // A goal runs unless a running goal sharing a mutex bit has a higher priority and cannot be interrupted, or the same or a higher priority.
    private boolean canUse(PathfinderGoalSelectorItem item) {
        for (PathfinderGoalSelectorItem running : c) {
            if (running == item || (running.goal.h() & item.goal.h()) == 0) {
                continue;
            }
            if (item.priority >= running.priority || !running.goal.g()) {
                return false;
            }
        }
        return true;
    }

    static class PathfinderGoalSelectorItem {

        final int priority;
        final PathfinderGoal goal;

        PathfinderGoalSelectorItem(int priority, PathfinderGoal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
