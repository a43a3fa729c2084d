/*
 * Checks a reply body with checkForError, then parses it into CompanyPaymentMethodsDto with Gson
 * and passes its ts to ServerTime.syncWithServerTime.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.network.dto.payment.CompanyPaymentMethodsDto
import eu.velromex.library.network.dto.payment.FetchPaymentMethodDto
import eu.velromex.library.utils.ServerTime

internal class PaymentMethodResponseHandler(private val fpmDto: FetchPaymentMethodDto) : (String) -> CompanyPaymentMethodsDto {

    override fun invoke(it: String): CompanyPaymentMethodsDto {
        it.checkForError(true, fpmDto.action)

        // The parsed object is returned as is, since apply yields its receiver once the sync has
        // run.
        return Gson().fromJson(it, CompanyPaymentMethodsDto::class.java)
            .apply {
                ServerTime.syncWithServerTime(ts)
            }
    }
}
