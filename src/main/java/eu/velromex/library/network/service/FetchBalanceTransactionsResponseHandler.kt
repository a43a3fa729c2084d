/*
 * Runs checkForError on the raw transactions reply before parsing it into TransactionsResponseDto,
 * passes its ts to ServerTime.syncWithServerTime and returns the whole parsed object.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.history.TransactionsRequestDto
import eu.velromex.library.network.dto.history.TransactionsResponseDto
import eu.velromex.library.utils.ServerTime

internal class FetchBalanceTransactionsResponseHandler(private val trDto: TransactionsRequestDto) : Function1<String, TransactionsResponseDto> {

    override fun invoke(response: String): TransactionsResponseDto {
        response.checkForError(true, trDto.action)
        return Gson().fromJson(response, TransactionsResponseDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }

}
