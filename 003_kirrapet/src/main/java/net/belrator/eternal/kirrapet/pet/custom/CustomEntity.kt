/*
 * Builds an invisible, silent cow that trails its owning player and can be ridden, with the rider
 * steering it. The constructor places it at the owner's location, names it, sets its health from
 * pet.atr and replaces its AI with a follow-the-owner goal and a look-around goal. Each call of
 * the overridden a() does one of two things. With a rider it steers from the first passenger's
 * input through ride() and a table lookup for jumps. With no rider it fires PetRideOffEvent once
 * and hands control to the inherited logic, and pet.kEntity.isRiding gates both paths.
 */
package net.belrator.eternal.kirrapet.pet.custom

import java.lang.reflect.Field
import java.math.BigDecimal

import net.minecraft.server.v1_12_R1.BlockPosition
import net.minecraft.server.v1_12_R1.EntityCow
import net.minecraft.server.v1_12_R1.EntityHorseAbstract
import net.minecraft.server.v1_12_R1.EntityLiving
import net.minecraft.server.v1_12_R1.EnumMoveType
import net.minecraft.server.v1_12_R1.GenericAttributes
import net.minecraft.server.v1_12_R1.IJumpable
import net.minecraft.server.v1_12_R1.MathHelper
import net.minecraft.server.v1_12_R1.PathfinderGoalRandomLookaround
import net.minecraft.server.v1_12_R1.PathfinderGoalSelector
import net.belrator.eternal.kirrapet.JumpHelper
import net.belrator.eternal.kirrapet.MobUtil
import net.belrator.eternal.kirrapet.getPlayer
import net.belrator.eternal.kirrapet.toNMSWorld
import net.belrator.eternal.kirrapet.event.PetRideOffEvent
import net.belrator.eternal.kirrapet.pet.Pet
import net.belrator.eternal.kirrapet.pet.custom.goal.PathfinderGoalFollowPlayer

import org.bukkit.entity.Player

/**
 * The entity is created in the world of the player found through pet.ownerUUID, and ownerPlayer
 * resolves that same player a second time.
 */
class CustomEntity(val pet: Pet) : EntityCow(pet.ownerUUID.getPlayer().world.toNMSWorld()) {

    // 乘客的跳跃状态字段
    private val jump: Field? = MobUtil.getField(EntityLiving::class.java, "bd")

    private val ownerPlayer: Player = this.pet.ownerUUID.getPlayer()
    /**
     * Written from outside and used up by a(): a positive value forces one jump and is then reset
     * to 0.
     */
    var jumpPower: Float = 0f

    /**
     * The steps run in order: position, name, visibility, health, then the AI. Clearing comes
     * before the two new goals go in, so those goals are not wiped.
     */
    init {
        val bkPlayerLoc = ownerPlayer.location
        // Position.
        setPosition(bkPlayerLoc.x, bkPlayerLoc.y, bkPlayerLoc.z)
        // Nick.
        customName = this.pet.name.getFormatted(ownerPlayer.name, this.pet.atr.customName)
        isCustomNameVisible = true
        // Hide.
        isInvisible = true
        isSilent = true
        // Health.
        val health = this.pet.atr.health
        // The maximum is raised before current health is set, because setting health is bounded by
        // max health.
        getAttributeInstance(GenericAttributes.maxHealth).value = health
        this.health = health.toFloat()
        // Pathfinder.
        // 清空所有的行为.
        (MobUtil.getPrivateField("b", PathfinderGoalSelector::class.java, goalSelector) as HashSet<*>).clear()
        (MobUtil.getPrivateField("c", PathfinderGoalSelector::class.java, goalSelector) as HashSet<*>).clear()
        (MobUtil.getPrivateField("b", PathfinderGoalSelector::class.java, targetSelector) as HashSet<*>).clear()
        (MobUtil.getPrivateField("c", PathfinderGoalSelector::class.java, targetSelector) as HashSet<*>).clear()
        // 添加跟随玩家, 随机环顾.
        goalSelector.a(0, PathfinderGoalFollowPlayer(this, ownerPlayer, null, 1.2 + this.pet.atr.speed))
        // The follow speed is 1.2 plus pet.atr.speed; for example, a speed of 0.3 gives 1.5.
        // Following takes priority 0 over looking around at priority 1.
        goalSelector.a(1, PathfinderGoalRandomLookaround(this))
    }

    private fun hasRide(): Boolean {
        return (passengers != null) && (passengers.isNotEmpty())
    }


    /*================================================ Ride and Jump =================================================*/
    override fun a(motionSideways: Float, motionForward: Float, motionUp: Float) {
        // Parameters are copied to vars because the rider's input replaces them before ride() uses
        // them.
        var motionSideways = motionSideways
        var motionForward = motionForward
        // Steering needs at least one passenger; only passengers[0] is read, and it must be an
        // EntityLiving or the cast throws.
        if (hasRide() && isVehicle) {
            // 获取乘骑
            val entity = passengers[0] as EntityLiving
            //如果是有效的乘骑

            if (pet.kEntity.isRiding) {
                //修改自身和乘骑的面对角度
                yaw = (entity.yaw)
                // Setting the current and previous yaw to the same value turns the pet to the
                // rider's heading at once.
                lastYaw = yaw

                // 赋给pitch(抬头低头的角度)
                pitch = entity.pitch * 0.5f

                setYawPitch(this.yaw, this.pitch)

                // 与乘骑相同的自身角度
                aN = this.yaw
                aP = this.yaw

                // 玩家A/D横向移动的速度, 上下是w和s
                motionSideways = entity.be * 0.5f

                // 玩家移动的前进后退的基础速度
                motionForward = entity.bg

                // 当w停下后, 往回移动的速度减少
                if (motionForward <= 0.0f) {
                    // Only backward or zero input is damped: -1 becomes -0.25, while forward input
                    // passes through unchanged.
                    motionForward *= 0.25f
                }

                // a/d侧移速度，可以修改该系数以控制转弯快慢
                motionSideways *= 0.85f

                // 移动速度
                val speed = 0.11111f * pet.atr.speed.toFloat()
                // 跳跃高度
                val jumpHeight = pet.atr.jumpHeight
                // The speed scale is 0.11111 × pet.atr.speed, so a speed of 9 gives about 1.0 on
                // land.
                ride(motionSideways, motionForward, motionUp, speed)
                // 处理跳跃相关
                // 如果存在跳跃变量, 且乘客存在
                // 就折中下, 把 jump 字段取出来, 以决定是否跳跃
                if (jump != null && isVehicle) {
                    // An access failure leaves it false.
                    var isJumping = false
                    // For an IJumpable, a pending jumpPower wins. Otherwise the rider's jump field
                    // is read only while airborne, so a grounded pet without jumpPower cannot jump
                    // through this path.
                    if (this is IJumpable) {
                        if (jumpPower > 0) {
                            isJumping = true
                            jumpPower = 0f
                        } else if (!this.onGround) {
                            try {
                                isJumping = jump.getBoolean(entity)
                            } catch (ignored: IllegalAccessException) {
                            }

                        }
                    } else {
                        try {
                            isJumping = jump.getBoolean(entity)
                        } catch (ignored: IllegalAccessException) {
                        }

                    }

                    // 控制跳跃
                    if (isJumping && onGround) {
                        // The height is rounded to one decimal, half up, to match the JUMP_MAP
                        // keys; for example, 1.25 becomes 1.3 and is then formatted by
                        // JUMP_FORMAT. A key that is missing falls back to the fixed velocity.
                        val roundedHeight = BigDecimal.valueOf(jumpHeight).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                        val jumpHeightString = JumpHelper.JUMP_FORMAT.format(roundedHeight)
                        //根据需求的跳跃高度获取跳跃速度
                        val jumpVelocity = JumpHelper.JUMP_MAP[jumpHeightString] ?: 0.44161199999510264

                        if (this is IJumpable) {
                            getAttributeInstance(EntityHorseAbstract.attributeJumpStrength).value = jumpVelocity
                        }
                        // This sets vertical motion only if the pet is on the ground, so holding
                        // jump in mid-air does not stack jumps.
                        motY = jumpVelocity
                    }
                }
            } else {
                // A passenger while the pet is not flagged as riding is treated as invalid and
                // dismounted, which leads to the no-rider path on a later call.
                entity.stopRiding()
            }

        } else {
            // Only the first call after a ride ends fires PetRideOffEvent; isRiding is cleared.
            if (pet.kEntity.isRiding) PetRideOffEvent(ownerPlayer, pet).call()
            pet.kEntity.isRiding = false
            super.a(motionSideways, motionForward, motionUp)
        }
    }

    /**
     * 骑乘时的移动处理, 使用传入的速度系数
     */
    private fun ride(sideways: Float, forward: Float, up: Float, speedModifier: Float) {
        // In the first two branches input uses the fixed value 0.02, so speedModifier only affects
        // land movement.
        if (this.isInWater()) {
            // In the isInWater branch, motion is scaled by 0.8 on all axes and then pulled down by
            // 0.02 each call.
            val startY = this.locY
            val waterFriction = 0.8f
            val moveSpeed = 0.02f
            this.b(sideways, up, forward, moveSpeed)
            this.move(EnumMoveType.SELF, this.motX, this.motY, this.motZ)
            this.motX *= waterFriction.toDouble()
            this.motY *= 0.8000000119209290
            this.motZ *= waterFriction.toDouble()
            this.motY -= 0.02
            // If the move changed position and c() accepts the motion lifted by 0.6 relative to
            // the start height, motY is set to 0.3.
            if (this.positionChanged && this.c(
                    this.motX,
                    this.motY + 0.6000000238418579 - this.locY + startY,
                    this.motZ
                )
            ) {
                this.motY = 0.30000001192092896
            }
        } else if (this.au()) {
            val startY = this.locY
            val moveSpeed = 0.02f
            this.b(sideways, up, forward, moveSpeed)
            this.move(EnumMoveType.SELF, this.motX, this.motY, this.motZ)
            // In the au() branch the damping is stronger: every axis is halved before the same
            // 0.02 pull-down.
            this.motX *= 0.5
            this.motY *= 0.5
            this.motZ *= 0.5
            this.motY -= 0.02
            if (this.positionChanged && this.c(
                    this.motX,
                    this.motY + 0.6000000238418579 - this.locY + startY,
                    this.motZ
                )
            ) {
                this.motY = 0.30000001192092896
            }
        } else {
            // The block sampled for friction is the one at the floor of boundingBox.b minus 1, at
            // the floor of the current X and Z.
            val blockposition = BlockPosition(
                MathHelper.floor(this.locX),
                MathHelper.floor(this.boundingBox.b) - 1,
                MathHelper.floor(this.locZ)
            )
            var friction = 0.91f
            if (this.onGround) {
                friction = this.world.getType(blockposition).block.frictionFactor * 0.91f
            }

            // Dividing by friction cubed balances the later per-tick friction decay. On a block
            // with frictionFactor 0.6, friction is 0.546 and its cube is about 0.1628, so the
            // factor is about 1.0 and speed is about speedModifier. In the air, friction is 0.91
            // and the factor is about 0.216.
            val speed = speedModifier * (0.16277136f / (friction * friction * friction))
            this.b(sideways, up, forward, speed)
            friction = 0.91f
            if (this.onGround) {
                friction = this.world.getType(blockposition).block.frictionFactor * 0.91f
            }

            // While m_() is true, horizontal motion is clamped to ±0.15, fall distance is reset
            // and the downward speed is capped at 0.15.
            if (this.m_()) {
                val climbLimit = 0.15f
                this.motX = MathHelper.a(this.motX, -climbLimit.toDouble(), climbLimit.toDouble())
                this.motZ = MathHelper.a(this.motZ, -climbLimit.toDouble(), climbLimit.toDouble())
                this.fallDistance = 0.0f
                if (this.motY < -0.15) {
                    this.motY = -0.15
                }
            }

            this.move(EnumMoveType.SELF, this.motX, this.motY, this.motZ)
            if (this.positionChanged && this.m_()) {
                this.motY = 0.2
            }

            // Gravity is applied after the move: starting from motY 0, the next value is (0 -
            // 0.08) × 0.98 = -0.0784. Horizontal motion decays by the friction found above.
            this.motY -= 0.08
            this.motY *= 0.9800000190734863
            this.motX *= friction.toDouble()
            this.motZ *= friction.toDouble()
        }

        // The swing value is the horizontal distance moved since the last position, times 4 and
        // capped at 1. aG moves 40% of the way toward it; for example, a step of 0.1 with aG at 0
        // gives 0.16.
        this.aF = this.aG
        val dx = this.locX - this.lastX
        val dz = this.locZ - this.lastZ
        var swing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0f
        if (swing > 1.0f) {
            swing = 1.0f
        }

        this.aG += (swing - this.aG) * 0.4f
        this.aH += this.aG
    }

    /*======================================================================================================*/

    override fun isDropExperience(): Boolean {
        // Together with the empty drop overrides below, the pet leaves neither experience nor
        // items when it dies.
        return false
    }

    override fun dropDeathLoot(b: Boolean, i: Int) {}
    override fun dropEquipment(z: Boolean, i: Int) {}
    /**
     * Returning false here keeps footsteps silent, which matches the isSilent setting in init.
     */
    override fun playStepSound(): Boolean {
        return false
    }

}
