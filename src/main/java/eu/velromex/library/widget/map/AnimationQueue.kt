/*
 * Producer and consumer meet in one unlimited channel. addToQueue sends without suspending, and a
 * single coroutine in the given scope takes the steps in the order they were sent.
 */
package eu.velromex.library.widget.map

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.Marker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Moves a marker through the positions it is given, one after another in scope: each step turns
 * the marker to its heading, then slides it to its position.
 */
class AnimationQueue(private val marker: Marker, scope: CoroutineScope) {
    private val steps = Channel<Pair<LatLng, Int>>(Channel.UNLIMITED)

    init {
        scope.launch {
            for ((position, heading) in steps) {
                // The heading is brought into 0..359: -90 gives 270, and 450 gives 90.
                MarkerAnimation.animateHeading(marker, (heading % 360 + 360) % 360)
                MarkerAnimation.animateToPosition(marker, position, STEP_DURATION)
            }
        }
    }

    fun addToQueue(position: LatLng, heading: Int) {
        steps.trySend(position to heading)
    }

    private companion object {
        const val STEP_DURATION = 1_000L
    }
}
