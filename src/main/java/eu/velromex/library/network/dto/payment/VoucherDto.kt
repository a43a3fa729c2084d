/*
 * Voucher data that implements Serializable directly instead of extending BaseDto.
 */
package eu.velromex.library.network.dto.payment

import java.io.Serializable

/**
 * notes has no default and must be passed, even as null; valueTripFixed defaults to 0.00.
 */
data class VoucherDto(
    val id: Long,
    val type: String,
    val value: Double,
    val company: String? = null,
    val notes: String?,
    val expiration: Int? = null,
    val valueTripFixed: Double = 0.00,
    var destinationTariffId: Int? = null,
    var limitEnabled: Boolean? = null
) : Serializable
