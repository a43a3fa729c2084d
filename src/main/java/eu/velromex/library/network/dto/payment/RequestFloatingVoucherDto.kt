/*
 * Carries a voucher id and user id, passing "requestFloatingVoucher" to BaseDto.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class RequestFloatingVoucherDto(
    val voucherId: Int,
    val userId: Long
) : BaseDto("requestFloatingVoucher")
