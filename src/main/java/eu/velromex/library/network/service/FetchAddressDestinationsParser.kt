/*
 * Decodes an address-destinations response into a VoucherDestinationsDto, running the error check
 * first and the ServerTime sync last.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.payment.VoucherDestinationsDto
import eu.velromex.library.utils.ServerTime

internal object FetchAddressDestinationsParser : (String) -> VoucherDestinationsDto {
    override fun invoke(responseData: String): VoucherDestinationsDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, VoucherDestinationsDto::class.java).also {
            // Each decoded response passes its own ts to ServerTime.
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
