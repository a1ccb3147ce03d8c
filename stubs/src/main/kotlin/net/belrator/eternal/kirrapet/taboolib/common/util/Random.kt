// Stand-in for TabooLib's random helpers.
package net.belrator.eternal.kirrapet.taboolib.common.util

import java.util.concurrent.ThreadLocalRandom

fun random(min: Double, max: Double): Double {
    return if (min == max) min else ThreadLocalRandom.current().nextDouble(minOf(min, max), maxOf(min, max))
}
