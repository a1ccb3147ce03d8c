/*
 * Every minute, gives the selected pet of each loaded profile a fixed amount of experience read
 * from config; profiles with no selected pet are skipped.
 */
package net.belrator.eternal.kirrapet.function

import net.belrator.eternal.kirrapet.KirraPet
import net.belrator.eternal.kirrapet.Profile
import net.belrator.eternal.kirrapet.taboolib.common.LifeCycle
import net.belrator.eternal.kirrapet.taboolib.common.platform.Awake
import net.belrator.eternal.kirrapet.taboolib.common.platform.function.submit

object FunctionSchedule {

    /**
     * Read once on first use, so later changes to this config value are not picked up.
     */
    private val increaseExpForMinute by lazy {
        KirraPet.config.getDouble("settings.schedule.increased-exp-for-minute")
    }

    @Awake(LifeCycle.ACTIVE)
    fun startExpSchedule() {
        // 1200 ticks is 60 seconds at 20 ticks per second, and the task runs off the main thread.
        submit(async = true, delay = 0, period = 1200) {
            Profile.profiles.values.forEach { profile ->
                val selectedPet = profile.selectedPet ?: return@forEach
                selectedPet.increaseExp(increaseExpForMinute)
            }
        }
    }
}
