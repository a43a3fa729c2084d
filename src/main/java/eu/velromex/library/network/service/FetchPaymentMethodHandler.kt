/*
 * Checks the raw payment-method response with checkForError, parses it with Gson, passes its ts to
 * ServerTime and returns the whole CompanyPaymentMethodsDto.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import eu.velromex.library.network.dto.payment.CompanyPaymentMethodsDto
import eu.velromex.library.utils.ServerTime

internal object FetchPaymentMethodHandler : (String) -> CompanyPaymentMethodsDto {
    override fun invoke(response: String): CompanyPaymentMethodsDto {
        response.checkForError(true, null)
        val dto = Gson().fromJson(response, CompanyPaymentMethodsDto::class.java)
        ServerTime.syncWithServerTime(dto.ts)
        return dto
    }
}
