/*
 * Shows a short-lived text label to one player at a given location. The label is built from a
 * default world texture, placed at the location, given a one-shot translate animation and sent
 * under a fresh random id. A delayed task later removes it by that same id.
 */
package net.belrator.eternal.kirrapet.function

import net.belrator.eternal.dragoncore.api.worldtexture.WorldTexture
import net.belrator.eternal.dragoncore.api.worldtexture.animation.ScaleAnimation
import net.belrator.eternal.dragoncore.api.worldtexture.animation.TranslateAnimation
import net.belrator.eternal.dragoncore.network.PacketSender
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit
import org.bukkit.Location
import org.bukkit.entity.Player
import java.util.UUID
import kotlin.math.roundToInt

object FunctionWorldTexture {

    private const val removeSecs = 2.0

    fun showWorldTextures(str: String, player: Player, loc: Location) {
        // A new id for each call keeps labels shown at the same time from replacing each other.
        val uuid = UUID.randomUUID()
        // 2.0 seconds becomes 2000, so the animation lasts as long as the delay before removal
        // below.
        val translateDuration = (1000 * removeSecs).roundToInt()

        val worldTexture = getEmptyWorldTexture().apply {
            followPlayerEyes = true
            path = "[text]&f$str"
            translateX = loc.x
            translateY = loc.y
            translateZ = loc.z

            animationList.add(
                TranslateAnimation().apply {
                    // Moves the label by a distance of -1 along y, once, over its whole lifetime.
                    distance = -1F
                    direction = "y"
                    duration = translateDuration
                    cycleCount = 1
                }
            )
        }

        PacketSender.setPlayerWorldTexture(player, uuid.toString(), worldTexture)

        // 40 ticks is two seconds, which matches removeSecs; removal is skipped if the player has
        // gone offline.
        submit(async = true, delay = 40) {
            if (!player.isOnline) return@submit
            PacketSender.removePlayerWorldTexture(player, uuid.toString())
        }
    }

    private fun getEmptyWorldTexture(): WorldTexture {
        return WorldTexture(
            "*",
            0.0, 0.0, 0.0,
            0F, 0F, 0F,
            true,
            64F,
            "unknown.png",
            null,
            0.2F, 0.2F,
            1F,
            false,
            false,
            null,
            false,
            0.0,
            0.0,
            arrayListOf()
        )
    }

    private fun getEmptyScaleAnimation(): ScaleAnimation {
        return ScaleAnimation(0, 0F, 1F, 0, 0, false, 0)
    }
}
