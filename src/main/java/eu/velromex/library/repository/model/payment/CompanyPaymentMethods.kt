package eu.velromex.library.repository.model.payment

import java.io.Serializable

/**
 * Both cards and company may be null; the pending and enabled flags are always present.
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
