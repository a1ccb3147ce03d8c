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

    /**
     * Beyond 16 blocks (squared 256) the pet is placed one block above the owner instead of
     * pathing; between 8 and 16 blocks it follows; another world never starts.
     */
    override fun a(): Boolean {
        val l1 = owner.location
        val l2 = entity.bukkitEntity.location
        if (l1.world != l2.world) {
            return false
        }
        val d = l1.distanceSquared(l2)

        // 超出16格直接传送, 防卡
        if (d > 256) {
            this.entity.setPosition(l1.x, l1.y + 1, l1.z)
            return false
        } else {
            return d > 8 * 8 && d < 20 * 20
        }
    }

    override fun b(): Boolean {
        return this.a()
    }

    override fun c() {
        if (loc == null) {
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
        // Paths again once the owner is more than 3 blocks from the target.
        if (loc!!.distanceSquared(owner.location) > 9) {
            loc = null
            c()
        }
    }

    override fun g(): Boolean {
        return true
    }
}
