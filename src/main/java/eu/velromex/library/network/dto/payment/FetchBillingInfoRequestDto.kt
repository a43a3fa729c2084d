/*
 * Request tagged fetchBillingInfo that sends only a non-null user id.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class FetchBillingInfoRequestDto(
    val userId: Long
) : BaseDto("fetchBillingInfo")
