/*
 * Checks the trip chat's paging source without Android. A server of 26 messages, ids 101 down to
 * 76 with the newest first, answers each requested [start, stop) range, and every range asked is
 * recorded in asked. Pages are 10 long and keyed by page number. A cached list and a force-local
 * flag decide how much is fetched.
 */
package eu.velromex.client.main.order.trip

import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import eu.velromex.library.repository.model.chat.ChatMessage
import eu.velromex.library.usecase.data.GetOrderChatHistoryRxPagingSource
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The trip chat's pages: server history newest first, [startIdx, stopIdx), merged with the messages already on screen. */
class ChatPagingTest {
    private fun msg(id: Int) = ChatMessage(id, id, 1, 2, 2, 1, "m$id")
    /**
     * 26 messages: index 0 holds id 101, index 25 holds id 76.
     */
    private val server = (101 downTo 76).map(::msg)
    private val asked = ArrayList<Pair<Int, Int>>()

    /**
     * forceLocal and cached are passed as lambdas that the source reads at load time. The fetch
     * lambda clamps both ends to the server size, so ranges past the end give a short or empty
     * list.
     */
    private fun load(page: Int?, cached: List<ChatMessage>?, forceLocal: Boolean): LoadResult<Int, ChatMessage> =
        GetOrderChatHistoryRxPagingSource({ forceLocal }, cached?.let { { it } }) { start, stop ->
            asked += start to stop
            Single.just(server.subList(minOf(start, server.size), minOf(stop, server.size)))
        }.loadSingle(if (page == null) LoadParams.Refresh(null, 10, true) else LoadParams.Append(page, 10, true)).blockingGet()

    @Test
    fun pagesComeFromTheServerThenStop() {
        val first = load(null, null, false) as LoadResult.Page
        // Refresh asks for 0 to 10 and gets ids 101 to 92; its next key is 2, so pages count from
        // 1.
        assertEquals((101 downTo 92).toList(), first.data.map { it.id })
        assertEquals(null to 2, first.prevKey to first.nextKey)
        // Page 3 asks for 20 to 30, but only 6 messages remain (81 to 76), fewer than 10, so there
        // is no next key.
        val last = load(3, null, false) as LoadResult.Page
        assertEquals((81 downTo 76).toList(), last.data.map { it.id })
        assertEquals(2 to null, last.prevKey to last.nextKey)
        // Only two ranges reached the server: page n covers (n-1)*10 to n*10.
        assertEquals(listOf(0 to 10, 20 to 30), asked)
    }

    @Test
    fun messagesOnScreenAreKeptAndTheRestOfThePageFetched() {
        // The message just sent (101 on the server) is still shown under its local id.
        val onScreen = listOf(msg(-99999)) + server.drop(1).take(3)
        val merged = load(null, onScreen, false) as LoadResult.Page
        // With 4 messages on screen, only indexes 4 to 10 are fetched. The cached ones come first,
        // the local id included, giving 10 in all.
        assertEquals(listOf(-99999, 100, 99, 98) + (97 downTo 92), merged.data.map { it.id })
        assertEquals(listOf(4 to 10), asked)

        // Right after a message is sent or received, only the local list is shown.
        val local = load(null, onScreen, true) as LoadResult.Page
        // Force-local returns the cached list alone with no next page, and an append under
        // force-local is an error; the server is not asked again.
        assertEquals(listOf(-99999, 100, 99, 98), local.data.map { it.id })
        assertEquals(null, local.nextKey)
        assertTrue(load(2, onScreen, true) is LoadResult.Error)
        assertEquals(listOf(4 to 10), asked)
    }
}
