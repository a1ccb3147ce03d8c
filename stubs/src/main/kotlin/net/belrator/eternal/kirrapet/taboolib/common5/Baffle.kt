// Stand-in for TabooLib's Baffle: lets one step per key through each time window.
package net.belrator.eternal.kirrapet.taboolib.common5

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class Baffle private constructor(private val millis: Long) {

    private val last = ConcurrentHashMap<String, Long>()

    fun hasNext(id: String): Boolean {
        val time = last[id] ?: return true
        return System.currentTimeMillis() - time >= millis
    }

    fun next(id: String) {
        last[id] = System.currentTimeMillis()
    }

    companion object {

        @JvmStatic
        fun of(time: Long, unit: TimeUnit): Baffle {
            return Baffle(unit.toMillis(time))
        }
    }
}
