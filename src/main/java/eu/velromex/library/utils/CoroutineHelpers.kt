/*
 * Turns lambdas and Play Services tasks into ResultWrapper values, and provides a timed ticker
 * flow. safeCall and both awaitResult variants catch exceptions and return them as
 * ResultWrapper.Error. handle passes a wrapper to one of two callbacks. cycleTickerFlow emits
 * Start, then progress ticks, then End.
 */
package eu.velromex.library.utils

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.coroutines.coroutineContext

fun <T> safeCall(action: () -> ResultWrapper<T>): ResultWrapper<T> {
    return try {
        action()
    } catch (exception: Exception) {
        ResultWrapper.Error(exception)
    }
}

suspend fun <T> Task<T>.awaitResult() =
    try {
        ResultWrapper.Success(this.await())
    } catch (exception: Exception) {
        // Rethrows if the coroutine was cancelled, so cancellation is not turned into an Error.
        coroutineContext.ensureActive()
        ResultWrapper.Error(exception)
    }

suspend inline fun <T, K> Task<T>.awaitResult(mapper: ((T) -> K)): ResultWrapper<K> =
    try {
        // An exception thrown by mapper is also caught and returned as an Error.
        ResultWrapper.Success(mapper(this.await()))
    } catch (exception: Exception) {
        coroutineContext.ensureActive()
        ResultWrapper.Error(exception)
    }

fun <T> ResultWrapper<T>.handle(
    onSuccess: (T?) -> Unit,
    onError: (Exception?) -> Unit
) {
    when (this) {
        is ResultWrapper.Error -> onError(error)
        is ResultWrapper.Success -> onSuccess(value)
    }
}

/**
 * Emits [TickerStatus.Start], then one tick every [tickDuration] until [totalCycles] full cycles
 * of [cycleDuration] have elapsed, then [TickerStatus.End].
 */
@ExperimentalTime
fun cycleTickerFlow(
    tickDuration: Duration,
    cycleDuration: Duration,
    totalCycles: Int,
    startingTicks: Int = 0
): Flow<TickerStatus> {
    return flow<TickerStatus> {
        // startingTicks counts as time already elapsed. For example, with a 1 s tick, a 5 s cycle
        // and 2 starting ticks, the first CycleTick comes after 3 ticks, following intermediate
        // ticks with 2 s and 1 s remaining.
        var totalDelay: Duration = tickDuration * startingTicks
        emit(TickerStatus.Start)
        var completedCycles = 0
        // If totalCycles is zero or negative, the flow emits Start and then End straight away.
        while (completedCycles < totalCycles) {
            delay(tickDuration)
            totalDelay += tickDuration
            if (totalDelay >= cycleDuration) {
                emit(TickerStatus.CycleTick)
                // Resetting to zero makes later cycles run the full cycleDuration; any overshoot
                // is dropped.
                totalDelay = Duration.ZERO
                completedCycles++
            } else {
                emit(TickerStatus.IntermediateTick(cycleDuration - totalDelay))
            }
        }
        emit(TickerStatus.End)
    }
}
