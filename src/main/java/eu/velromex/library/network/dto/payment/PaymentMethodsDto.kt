/*
 * Holds the method string plus nullable card, business-card and voucher lists and a nullable
 * billing company.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.registration.CompanyDto

data class PaymentMethodsDto(
    val method: String,
    val card: List<CardDto>?,
    val businessCard: List<CardDto>?,
    val voucher: List<VoucherDto>?,
    val billingCompany: CompanyDto?
) : BaseDto()
