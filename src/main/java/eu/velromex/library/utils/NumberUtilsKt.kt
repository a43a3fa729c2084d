/*
 * Rounds a Double to the given decimals, with ties going to the even neighbour.
 */
@file:JvmName("NumberUtilsKt")

package eu.velromex.library.utils

fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return kotlin.math.round(this * multiplier) / multiplier
}
