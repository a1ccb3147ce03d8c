// Stand-in for the client mod's server bridge: a texture or text shown in the world, as it would be sent to the client.
package net.belrator.eternal.dragoncore.api.worldtexture;

import java.util.List;

import net.belrator.eternal.dragoncore.api.worldtexture.animation.Animation;

public class WorldTexture {

    public String world;
    public double translateX;
    public double translateY;
    public double translateZ;
    public float rotateX;
    public float rotateY;
    public float rotateZ;
    public boolean rotateFollow;
    public float viewDistance;
    public String path;
    public String followEntity;
    public float width;
    public float height;
    public float alpha;
    public boolean light;
    public boolean noDepth;
    public String condition;
    public boolean followPlayerEyes;
    public double followOffsetX;
    public double followOffsetY;
    public List<Animation> animationList;

    public WorldTexture(String world, double translateX, double translateY, double translateZ,
                        float rotateX, float rotateY, float rotateZ, boolean rotateFollow, float viewDistance,
                        String path, String followEntity, float width, float height, float alpha,
                        boolean light, boolean noDepth, String condition, boolean followPlayerEyes,
                        double followOffsetX, double followOffsetY, List<Animation> animationList) {
        this.world = world;
        this.translateX = translateX;
        this.translateY = translateY;
        this.translateZ = translateZ;
        this.rotateX = rotateX;
        this.rotateY = rotateY;
        this.rotateZ = rotateZ;
        this.rotateFollow = rotateFollow;
        this.viewDistance = viewDistance;
        this.path = path;
        this.followEntity = followEntity;
        this.width = width;
        this.height = height;
        this.alpha = alpha;
        this.light = light;
        this.noDepth = noDepth;
        this.condition = condition;
        this.followPlayerEyes = followPlayerEyes;
        this.followOffsetX = followOffsetX;
        this.followOffsetY = followOffsetY;
        this.animationList = animationList;
    }

    @Override
    public String toString() {
        return path + " @" + world + "(" + translateX + ", " + translateY + ", " + translateZ + ") " + animationList;
    }
}
