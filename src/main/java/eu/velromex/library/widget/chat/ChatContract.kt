/*
 * Declares the data and operations a chat screen takes from its host. Nullable ids and an optional
 * configuration describe the conversation. A Single sends a message, and Flowables deliver paged
 * history and messages arriving from the server.
 */
package eu.velromex.library.widget.chat

import androidx.paging.PagingData

import eu.velromex.library.repository.model.chat.ChatMessage

import io.reactivex.Flowable
import io.reactivex.Single

interface ChatContract {

    val chatConfig: ChatConfig?

    val senderUserId: Long?

    val receiverUserId: Long?

    val requestId: Long?

    val transferId: Long?


    fun sendChatMessage(
        requestId: Long,
        transferId: Long?,
        receiverId: Long,
        message: String
    ): Single<Int>


    fun fetchOrderChatHistoryPaginated(
        forceLocalCacheFetch: () -> Boolean,
        requestId: Long,
        cachedItemsProducer: (() -> List<ChatMessage>)?
    ): Flowable<PagingData<ChatMessage>>


    fun newChatMessageFromServerFlowable(): Flowable<ChatMessage>
}
