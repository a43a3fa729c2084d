/*
 * Payment and payout options for a company, built from the network DTO with the method string
 * parsed into a typed value.
 */
package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.CompanyPaymentMethodsDto
import java.io.Serializable

/**
 * Records which payment type applies, the available cards and company, pending payout request
 * flags, an info message and which payout methods are enabled.
 */
data class CompanyPaymentMethods(
    val method: CompanyPaymentType,
    val cards: List<Card>?,
    val company: Company?,
    val isBankTransferRequestPending: Boolean,
    val isCardPayoutRequestPending: Boolean,
    val infoMessage: String,
    val isBankPayoutEnabled: Boolean,
    val isCardPayoutEnabled: Boolean,
    val isClearWithdrawMethodEnabled: Boolean,
) : Serializable

fun CompanyPaymentMethodsDto.toCompanyPaymentMethods() : CompanyPaymentMethods {
    return CompanyPaymentMethods(
        method = CompanyPaymentType.fromString(method) ?: CompanyPaymentType.Cash,
        cards = card?.map { it.toCard() },
        company = company?.toCompany(),
        isBankTransferRequestPending = isBankTransferRequestPending,
        isCardPayoutRequestPending = isCardPayoutRequestPending,
        infoMessage = infoMessage,
        isBankPayoutEnabled = isBankPayoutEnabled,
        isCardPayoutEnabled = isCardPayoutEnabled,
        isClearWithdrawMethodEnabled = isClearWithdrawMethodEnabled
    )
}
