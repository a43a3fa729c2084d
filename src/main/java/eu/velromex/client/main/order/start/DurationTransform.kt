/*
 * Converts seconds to whole minutes: divides by 60, rounds up to one decimal, then truncates, so
 * 150 s gives 2.5 then 2; NaN gives 0.
 */
package eu.velromex.client.main.order.start

import java.math.BigDecimal
import java.math.RoundingMode

internal class DurationTransform(private val fragment: OrderStartFragment) : (Double) -> Int {
    override fun invoke(it: Double): Int {
        return runCatching {
            BigDecimal((it / 60).toString())
                .setScale(1, RoundingMode.UP)
                .toInt()
        }.getOrNull() ?: 0
    }
}
