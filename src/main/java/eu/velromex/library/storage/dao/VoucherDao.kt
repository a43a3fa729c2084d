/*
 * Immutable serializable voucher record.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

/**
 * id, type, value and notes must be passed; notes may be null.
 */
data class VoucherDao(
    val id: Long,
    val type: String,
    val value: Double,
    val company: String? = null,
    val notes: String?,
    val expiration: Int? = null
) : Serializable
