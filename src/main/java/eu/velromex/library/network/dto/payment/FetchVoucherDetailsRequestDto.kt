/*
 * Requests voucher details by user and voucher id, with coordinates that default to null when
 * omitted.
 */
package eu.velromex.library.network.dto.payment

import eu.velromex.library.network.dto.BaseDto

data class FetchVoucherDetailsRequestDto(
    val userId: Long,
    val voucherId: Long,
    val lat: Double? = null,
    val long: Double? = null
) : BaseDto("fetchVoucherDetails")
