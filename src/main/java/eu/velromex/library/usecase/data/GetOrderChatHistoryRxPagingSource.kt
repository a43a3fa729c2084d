/*
 * Adapts the generic paging source to chat messages by forwarding its three hooks to the lambdas
 * given at construction.
 */
package eu.velromex.library.usecase.data

import eu.velromex.library.repository.model.chat.ChatMessage

import io.reactivex.Single

class GetOrderChatHistoryRxPagingSource(
    private val forceLocalCacheFetch: () -> Boolean,
    private val cachedItemsProducer: (() -> List<ChatMessage>)? = null,
    private val networkItemsProducer: (Int, Int) -> Single<List<ChatMessage>>
) : GenericRxPagingSource<ChatMessage>() {

    override fun fetchPagedRemoteData(startIdx: Int, stopIdx: Int): Single<List<ChatMessage>> {
        return networkItemsProducer.invoke(startIdx, stopIdx)
    }

    override fun getCachedItems(): List<ChatMessage>? {
        // Without a cache producer this returns null, so every page is fetched through
        // networkItemsProducer.
        return cachedItemsProducer?.invoke()
    }

    override fun forceLocalCacheFetch() = forceLocalCacheFetch.invoke()
}
