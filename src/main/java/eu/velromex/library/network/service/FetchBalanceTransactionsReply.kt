/*
 * Runs checkForError on a balance transactions reply, then parses the full TransactionsResponseDto
 * and syncs server time from its ts before returning it.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.TransactionsResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchBalanceTransactionsReply : (String) -> TransactionsResponseDto {
    override fun invoke(it: String): TransactionsResponseDto {
        it.checkForError(true)

        return Gson()
            .fromJson(it, TransactionsResponseDto::class.java)
            .apply { ServerTime.syncWithServerTime(ts) }
    }
}
