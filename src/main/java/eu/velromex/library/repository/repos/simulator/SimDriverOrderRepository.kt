package eu.velromex.library.repository.repos.simulator

import android.location.Location
import eu.velromex.library.repository.model.order.PendingMessage
import eu.velromex.library.repository.repos.DriverOrderRepository
import io.reactivex.Flowable
import kotlin.ranges.IntRange

/**
 * Simulator extension of the order repository that emits scripted locations and orders instead of
 * live ones.
 */
interface SimDriverOrderRepository : DriverOrderRepository {

    /**
     *  Send pre-defined location updates
     */
    fun sendMockedLocationUpdates(
        locations: List<Location>,
        emissionInterval: IntRange
    ): Flowable<Location?>


    /**
     *  Received a push notification with a pre-defined mocked order.
     */
    fun fetchPendingMessagesCustom(
        emissionInterval: IntRange // Emit the messages in a [min, max] interval
    ): Flowable<PendingMessage>

    /**
     *  This will fetch a push notification with a pre-defined mocked order every time an observer subscribes
     */
    fun fetchPendingMessagesOneTime(): Flowable<PendingMessage>
}
