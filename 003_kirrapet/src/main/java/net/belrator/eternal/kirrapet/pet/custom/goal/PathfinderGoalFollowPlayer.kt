/*
 * A pathfinder goal that keeps a creature near a player. a() teleports it beside the owner when it
 * is more than 16 blocks away. It reports true between 8 and 16 blocks. c() paths toward loc, e()
 * re-paths once the owner moves more than 3 blocks from loc, and d() clears loc.
 */
package net.belrator.eternal.kirrapet.pet.custom.goal

import net.minecraft.server.v1_12_R1.EntityCreature
import net.minecraft.server.v1_12_R1.PathfinderGoal

import org.bukkit.Location
import org.bukkit.entity.Player

class PathfinderGoalFollowPlayer(
    private var entity: EntityCreature,
    private var owner: Player,
    private var loc: Location?,
    private var speed: Double
) : PathfinderGoal() {

    init {
        this.a(3)
    }

    override fun a(): Boolean {
        val ownerLocation = owner.location
        val petLocation = entity.bukkitEntity.location
        if (ownerLocation.world != petLocation.world) {
            return false
        }
        val distanceSquared = ownerLocation.distanceSquared(petLocation)

        // 超出16格直接传送, 防卡
        if (distanceSquared > 256) {
            this.entity.setPosition(ownerLocation.x, ownerLocation.y + 1, ownerLocation.z)
            return false
        } else {
            // Because the 16-block case returns earlier, this is true only for squared distances
            // above 64 and up to 256.
            return distanceSquared > 8 * 8 && distanceSquared < 20 * 20
        }
    }

    override fun b(): Boolean {
        return this.a()
    }

    override fun c() {
        if (loc == null) {
            // CustomEntity passes null, so the target is taken from the owner's position when
            // pathing starts.
            loc = owner.location
        }
        val pathentity = entity.navigation.a(loc!!.x, loc!!.y, loc!!.z)
        entity.navigation.a(pathentity, speed)
    }

    override fun d() {
        loc = null
    }

    override fun e() {
        super.e()
        // loc must be non-null here, so e() relies on c() running first. A squared distance of 9
        // means 3 blocks.
        if (loc!!.distanceSquared(owner.location) > 9) {
            loc = null
            c()
        }
    }

    override fun g(): Boolean {
        return true
    }
}
