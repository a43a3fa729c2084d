/*
 * Request tagged clearBillingInfo whose user id is mutable and may stay null.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class DeleteBillingInfoRequestDto(
    var userId: Long? = null
) : BaseDto("clearBillingInfo")
