/*
 * Maps the network payment-methods response to the domain model. It falls back to Cash when the
 * method string is null or unrecognised, and absent lists stay null rather than empty.
 */
@file:JvmName("PaymentMethodsKt")

package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.PaymentMethodsDto

fun PaymentMethodsDto.toPaymentMethods(): PaymentMethods {
    return PaymentMethods(
        activeMethod = PaymentType.fromString(method) ?: PaymentType.Cash,
        cards = this.card?.map { it.toCard() },
        businessCards = this.businessCard?.map { it.toCard() },
        vouchers = this.voucher?.map { it.toVoucher() },
        billingCompany = billingCompany?.toCompany()
    )
}
