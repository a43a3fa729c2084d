/*
 * Checks a billing-info response, decodes it into a FetchBillingInfoResponseDto with a new Gson
 * instance, and reports its ts to ServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.payment.FetchBillingInfoResponseDto
import eu.velromex.library.utils.ServerTime

internal object FetchBillingInfoParser : (String) -> FetchBillingInfoResponseDto {
    override fun invoke(responseData: String): FetchBillingInfoResponseDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, FetchBillingInfoResponseDto::class.java).also {
            // This is a side step only, and the decoded DTO is what gets returned.
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
