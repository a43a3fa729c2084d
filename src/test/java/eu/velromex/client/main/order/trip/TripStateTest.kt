/*
 * Checks how a pushed JSON message becomes what the trip screen reads. toPendingMessage picks the
 * message type from the JSON, and toOrderStatus turns a status reply into an OrderStatus.
 * Extensions then give its label, whether it can be canceled and the cancel reason's text. Each
 * case builds JSON with push and status and compares the result against the app's string
 * resources.
 */
package eu.velromex.client.main.order.trip

import com.google.gson.JsonParser
import eu.velromex.client.R
import eu.velromex.client.utils.canBeCanceled
import eu.velromex.client.utils.stringResId
import eu.velromex.library.network.dto.keepalive.FetchOrderStatusResponseDto
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.OrderStatus
import eu.velromex.library.repository.model.order.toOrderStatus
import eu.velromex.library.repository.model.order.toPendingMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The state mapping the trip screen rests on: a pushed status as the screen reads it, its label, the cancel reason's text. */
@RunWith(RobolectricTestRunner::class)
class TripStateTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Fields every status push shares; each case appends its own after them.
     */
    private fun push(fields: String) = JsonParser.parseString("""{"action":"fetchOrderStatus","userId":7,"requestId":3,$fields}""").toPendingMessage()
    private fun status(fields: String) = (push(fields) as FetchOrderStatusResponseDto).toOrderStatus()
    /**
     * The label depends on the next stop index as well as on the state.
     */
    private fun label(s: OrderStatus) = context.getString(s.orderState.stringResId(s.nextStopIndex))

    @Test
    fun pushedStatusesBecomeScreenStates() {
        // driverPosition uses the key long, read back through the long field.
        val arrived = status(""""orderState":5,"pendingOnboardConfirmation":true,"driverPosition":{"lat":44.4,"long":26.1,"heading":90.0}""")
        assertEquals(OrderState.ArrivedAtPickup, arrived.orderState)
        assertTrue(arrived.pendingOnboardConfirmation)
        assertEquals(26.1, arrived.driverPosition!!.long, 0.0)
        // Cancel is still allowed on arrival, unlike once the client is on board.
        assertTrue(arrived.orderState!!.canBeCanceled())

        // On board, the label names the next stop; past the last stop it is the destination
        assertEquals(listOf("first stop", "third stop", "destination", "destination"), listOf(0, 2, 3, -1).map {
            // Indexes 0 and 2 name the first and third stop, while 3 and -1 both fall back to the
            // destination.
            label(status(""""orderState":6,"nextStopIndex":$it""")).substringAfter("On the way to the ")
        })
        assertFalse(OrderState.ClientOnBoard.canBeCanceled())
        assertEquals(context.getString(R.string.st_destination), label(status(""""orderState":9""")))
        // A state number the mapping does not know becomes Unknown instead of failing.
        assertEquals(OrderState.Unknown, status(""""orderState":42""").orderState)

        // The cancel reason's text: the driver's, the accept timeout's, any other reason's
        assertEquals(listOf(R.string.request_canceled_by_driver, R.string.request_canceled_accept_timeout, R.string.request_canceled),
            listOf(1, 4, 2).map { status(""""orderState":7,"cancelReason":$it""").cancelReason.stringResId() })

        // A driver's chat line on the same topic is a message, not a status
        val line = JsonParser.parseString("""{"event":"newChatMessage","id":5,"senderId":9,"receiverId":7,"message":"Here","requestId":3}""").toPendingMessage()
        // A payload with the event newChatMessage parses to a ChatMessage even though it carries
        // the same requestId as status pushes.
        assertEquals("Here", (line as ChatMessage).message)
    }
}
