/*
 * A billing info request whose fields are all optional and null by default.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.registration.CompanyDto

/**
 * userId is a var, so it can be set after the object is built.
 */
data class SaveBillingInfoRequestDto(
    var userId : Long ?= null,
    val individual: IndividualBillingInfoDto? = null,
    val company: CompanyDto? = null,
    val billingMethod: String? = null
): BaseDto("saveBillingInfo")
