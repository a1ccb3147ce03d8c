// Stand-in for the game server's marker of mounts that take a charged jump.
package net.minecraft.server.v1_12_R1;

public interface IJumpable {
}
