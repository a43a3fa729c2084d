/*
 * Holds a billing-info reply with optional individual or company details and an optional billing
 * method string.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.registration.CompanyDto

data class FetchBillingInfoResponseDto(
    val individual: IndividualBillingInfoDto? = null,
    val company: CompanyDto? = null,
    val billingMethod: String? = null
) : BaseDto("fetchBillingInfo")
