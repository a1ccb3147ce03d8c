/*
 * Answers KirraPet placeholder requests by reading the player's selected pet: its formatted name,
 * level, exp, speed, jump height and riding state, each returned as text.
 */
package net.belrator.eternal.kirrapet.compat

import net.belrator.eternal.kirrapet.Profile
import net.belrator.eternal.kirrapet.taboolib.platform.compat.PlaceholderExpansion
import org.bukkit.entity.Player

object PlaceholderCompat : PlaceholderExpansion {

    override val identifier: String = "KirraPet"

    override fun onPlaceholderRequest(player: Player?, args: String): String {
        // A null player, a missing profile or no selected pet all return the fallback __.
        val uuid = player?.uniqueId ?: return "__"
        val profile = Profile.getProfileByUUID(uuid) ?: return "__"
        val pet = profile.selectedPet ?: return "__"

        // Keys match case-insensitively; for example, PET_LEVEL becomes pet_level and returns the
        // level as text, while unknown keys return __.
        return when (args.lowercase()) {
            "pet_display-name" -> {
                pet.name.getFormatted(player.name, pet.atr.customName)
            }
            "pet_level" -> {
                pet.atr.level.toString()
            }
            "pet_exp" -> {
                pet.atr.exp.toString()
            }
            "pet_speed" -> {
                pet.atr.speed.toString()
            }
            "pet_jump-height" -> {
                pet.atr.jumpHeight.toString()
            }
            "pet_is-riding" -> {
                pet.kEntity.isRiding.toString()
            }
            else -> {
                "__"
            }
        }
    }

}
