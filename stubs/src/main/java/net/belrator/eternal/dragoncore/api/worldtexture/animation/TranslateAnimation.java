// Stand-in for the client mod's server bridge: moves a world texture along one axis.
package net.belrator.eternal.dragoncore.api.worldtexture.animation;

public class TranslateAnimation extends Animation {

    public float distance;
    public String direction;

    @Override
    public String toString() {
        return "translate " + direction + " " + distance + " in " + duration + "ms x" + cycleCount;
    }
}
