/*
 * Converts a PaymentMethodsDto into the PaymentMethods model by delegating to toPaymentMethods.
 * The object is an internal, stateless mapping function.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.payment.PaymentMethodsDto
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.toPaymentMethods

internal object PaymentMethodsMapper : (PaymentMethodsDto) -> PaymentMethods {
    override fun invoke(dto: PaymentMethodsDto): PaymentMethods {
        return dto.toPaymentMethods()
    }
}
