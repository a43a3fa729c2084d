/*
 * Checks a payment-methods response, decodes it into a PaymentMethodsDto with Gson, and passes
 * that DTO's ts to ServerTime before returning it.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.payment.PaymentMethodsDto
import eu.velromex.library.utils.ServerTime

internal object FetchPaymentMethodsParser : (String) -> PaymentMethodsDto {
    override fun invoke(responseData: String): PaymentMethodsDto {
        responseData.checkForError(true, null)
        return Gson().fromJson(responseData, PaymentMethodsDto::class.java).also {
            ServerTime.syncWithServerTime(it.ts)
        }
    }
}
