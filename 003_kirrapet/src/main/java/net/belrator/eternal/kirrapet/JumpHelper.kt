package net.belrator.eternal.kirrapet

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object JumpHelper {

    /**
     * Heights are keyed with one decimal, e.g. 1.5 gives "1.5".
     */
    val JUMP_FORMAT = DecimalFormat("0.0", DecimalFormatSymbols(Locale.ROOT))

    /**
     * Jump height (0.1 to 10.0) to the upward speed that reaches it, with the gravity and drag of
     * CustomEntity.ride: each tick the pet moves by the speed, then the speed loses 0.08 and is
     * multiplied by 0.98.
     */
    val JUMP_MAP: Map<String, Double> by lazy {
        val map = linkedMapOf<String, Double>()
        for (i in 1..100) {
            val height = i / 10.0
            var low = 0.0
            var high = 10.0
            // Bisects the speed, as the reached height grows with it.
            repeat(60) {
                val mid = (low + high) / 2
                if (reachedHeight(mid) < height) low = mid else high = mid
            }
            map[JUMP_FORMAT.format(height)] = high
        }
        map
    }

    private fun reachedHeight(velocity: Double): Double {
        var y = 0.0
        var motY = velocity
        while (motY > 0) {
            y += motY
            motY = (motY - 0.08) * 0.9800000190734863
        }
        return y
    }
}
