/*
 * Wraps a required user id and passes "fetchPaymentMethod" to BaseDto.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class FetchPaymentMethodDto(
    val userId: Long
) : BaseDto("fetchPaymentMethod")
