/*
 * Exposes the target's selected pet entity UUID as the target_pet_uuid placeholder.
 */
package net.belrator.eternal.kirrapet.compat

import net.belrator.eternal.justmessage.api.event.PlayerGetInfoEvent
import net.belrator.eternal.kirrapet.Profile
import net.belrator.eternal.kirrapet.taboolib.common.platform.event.SubscribeEvent

object JustMessageCompat {

    @SubscribeEvent
    fun onGetInfo(e: PlayerGetInfoEvent) {
        val target = e.target
        val profile = Profile.getProfileByUUID(target.uniqueId) ?: return
        // A missing pet or entity gives an empty string, while a missing profile skips the
        // placeholder entirely.
        val petUUID = profile.selectedPet?.kEntity?.instance?.uniqueId?.toString() ?: ""

        e.putPlaceholder("target_pet_uuid", petUUID)
    }

}
