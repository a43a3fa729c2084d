/*
 * Converts metres to kilometres rounded up to one decimal, e.g. 1234 becomes 1.3; NaN or infinite
 * input gives 0.0.
 */
package eu.velromex.client.main.order.start

import java.math.BigDecimal
import java.math.RoundingMode

internal class DistanceTransform(private val fragment: OrderStartFragment) : (Double) -> Double {
    override fun invoke(it: Double): Double {
        return runCatching { BigDecimal((it / 1000).toString()).setScale(1, RoundingMode.UP).toDouble() }.getOrNull() ?: 0.0
    }
}
