/*
 * Keeps a clock shifted by the last stored offset between device time and a server timestamp given
 * in seconds.
 */
package eu.velromex.library.utils

import kotlin.math.roundToInt

object ServerTime {
    fun currentTimeMillis() : Long = timeInMillis

    /**
     * Rounds to the nearest second, so 1500 ms gives 2.
     */
    fun currentTimeSeconds() : Int = (timeInMillis / 1000.0).roundToInt()

    private val timeInMillis
        get() = System.currentTimeMillis() - deltaToServerMillis

    private var deltaToServerMillis = 0L

    @PublishedApi internal fun syncWithServerTime(serverTsInSeconds: Int) {
        deltaToServerMillis = System.currentTimeMillis() - (serverTsInSeconds * 1000L)
    }
}
