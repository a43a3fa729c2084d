/*
 * Describes a company's payment setup: the chosen method, any cards, company details, and flags
 * for pending or enabled payouts.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.registration.CompanyDto

/**
 * card and company may be null; unlike the request objects, this passes no name to BaseDto.
 */
data class CompanyPaymentMethodsDto(
    val method: String,
    val card: List<CardDto>?,
    val company: CompanyDto?,
    val isBankTransferRequestPending: Boolean,
    val isCardPayoutRequestPending: Boolean,
    val infoMessage: String,
    val isBankPayoutEnabled: Boolean,
    val isCardPayoutEnabled: Boolean,
    val isClearWithdrawMethodEnabled: Boolean
) : BaseDto()
