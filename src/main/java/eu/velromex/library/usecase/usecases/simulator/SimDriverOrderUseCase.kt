/*
 * Extends the driver order contract with simulator streams: one-shot pending messages, replay of
 * given locations, and pending messages taking an emission interval range.
 */
package eu.velromex.library.usecase.usecases.simulator

import android.location.Location

import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.usecase.usecases.DriverOrderUseCase

import io.reactivex.Flowable

import kotlin.ranges.IntRange

interface SimDriverOrderUseCase: DriverOrderUseCase {

    fun fetchPendingMessagesOneTime(): Flowable<PendingMessage>

    /**
     * Emitted values may be null.
     */
    fun sendMockedLocationUpdates(locations: List<Location>, emissionInterval: IntRange): Flowable<Location?>

    fun fetchPendingMessagesCustom(emissionInterval: IntRange): Flowable<PendingMessage>
}
