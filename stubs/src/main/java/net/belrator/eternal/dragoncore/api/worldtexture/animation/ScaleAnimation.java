// Stand-in for the client mod's server bridge: scales a world texture.
package net.belrator.eternal.dragoncore.api.worldtexture.animation;

public class ScaleAnimation extends Animation {

    public float from;
    public float to;
    public int resetTime;
    public boolean fullBack;

    public ScaleAnimation(int delay, float from, float to, int duration, int resetTime, boolean fullBack, int cycleCount) {
        this.delay = delay;
        this.from = from;
        this.to = to;
        this.duration = duration;
        this.resetTime = resetTime;
        this.fullBack = fullBack;
        this.cycleCount = cycleCount;
    }

    @Override
    public String toString() {
        return "scale " + from + "->" + to + " in " + duration + "ms x" + cycleCount;
    }
}
