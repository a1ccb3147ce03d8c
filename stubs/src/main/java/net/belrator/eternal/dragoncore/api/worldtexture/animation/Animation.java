// Stand-in for the client mod's server bridge: the common part of a world-texture animation.
package net.belrator.eternal.dragoncore.api.worldtexture.animation;

public abstract class Animation {

    public int delay;
    public int duration;
    public int cycleCount;
}
