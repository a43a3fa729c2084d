package eu.velromex.client.main.order.start

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

/**
 * Emits true at once unless [value] is true; then emits false and, five seconds later, true.
 */

private suspend fun FlowCollector<Boolean>.emitAutoCenterLocation(
    value: Boolean?
) {
    // Wrapped in a flow so the delay and both emissions run inside the collector's coroutine and
    // are cancelled with it.
    emitAll(
        flow {
            if (value != true) {
                emit(true)
            } else {
                emit(false)
                // While this waits, collectors see false; a cancelled collection never gets the
                // later true.
                delay(5.seconds)
                emit(true)
            }
        }
    )
}
