/*
 * A reply holding a billing company id, passing the same "saveBillingInfo" string to BaseDto as
 * the request.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class SaveBillingInfoResponseDto(
    val billingCompanyId : Long
) : BaseDto("saveBillingInfo")
