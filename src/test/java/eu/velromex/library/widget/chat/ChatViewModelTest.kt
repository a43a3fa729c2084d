/*
 * Drives ChatViewModel with a fake ChatContract. The send result is fixed per test, server
 * messages come from the pushes subject, and the main looper is run by hand through idle. One test
 * checks that text typed before a failed send is put back into chatMessageText. The other records
 * the ids of NEW_CHAT_MESSAGE events, to check that a driver message arriving while a send is
 * still pending shows up as its own row.
 */
package eu.velromex.library.widget.chat

import android.app.Application
import android.os.Looper
import androidx.paging.PagingData
import eu.velromex.library.repository.model.chat.ChatMessage
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.time.Duration

/** The chat's sending: what the client types and what the driver sends meanwhile are both kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatViewModelTest {
    private val pushes = PublishSubject.create<ChatMessage>()

    private fun model(send: Single<Int>) = ChatViewModel().apply {
        initViewModel(object : ChatContract {
            override val chatConfig: ChatConfig? = null
            override val senderUserId: Long? = 1L
            override val receiverUserId: Long? = 2L
            override val requestId: Long? = 3L
            override val transferId: Long? = null
            // Every send returns the same Single the test supplied, so its outcome is fixed for
            // the whole test.
            override fun sendChatMessage(requestId: Long, transferId: Long?, receiverId: Long, message: String) = send
            override fun fetchOrderChatHistoryPaginated(forceLocalCacheFetch: () -> Boolean, requestId: Long,
                cachedItemsProducer: (() -> List<ChatMessage>)?) = Flowable.never<PagingData<ChatMessage>>()
            // BUFFER holds pushed messages until the model requests them.
            override fun newChatMessageFromServerFlowable() = pushes.toFlowable(BackpressureStrategy.BUFFER)
        })
    }

    /**
     * idleFor moves the looper's clock forward by ms and runs everything due by then. With 0 it
     * runs only what is already due.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun driverSays(id: Int) {
        // Only the id varies between calls, and requestId 3 matches the contract's request.
        pushes.onNext(ChatMessage(id, 0, 1, 2, 2, 1, "d$id", requestId = 3L))
        idle()
    }

    @Test
    fun aFailedSendGivesTheTextBack() {
        val chat = model(Single.error(IOException("offline")))
        chat.chatMessageText.value = "Blue jacket, by the door"
        chat.buttonSendChatMessageClick()
        // Running a whole second of the looper also covers any delayed restore of the text.
        idle(1000)
        assertEquals("Blue jacket, by the door", chat.chatMessageText.value)
    }

    @Test
    fun theDriversNextLineIsNotTakenForTheMessageBeingSent() {
        // Single.never keeps the send pending for the rest of the test.
        val chat = model(Single.never())
        val shown = chat.events.filter { it.first == ChatViewModel.ChatEvents.NEW_CHAT_MESSAGE }
            .map { (it.second as ChatMessage).id }.test()
        driverSays(5)
        chat.sendChatMessage("On my way")
        idle(300) // the local row shows once the upload outlasts the shimmer's threshold
        driverSays(6)
        // Between the driver's 5 and 6, the expected list holds one event for the message being
        // sent, with id -99999. The 6 arriving as a separate event shows the driver's line was not
        // matched to the pending send.
        assertEquals(listOf(5, -99999, 6), shown.values())
    }
}
