/*
 * Holds one transaction and is java.io.Serializable; credit, debt, method and refId default to
 * null.
 */
package eu.velromex.library.network.dto.history

import java.io.Serializable

data class TransactionDto(
    val id: Int,
    val ts: Long,
    val amount: Double,
    val credit: String? = null,
    val debt: String? = null,
    val description: String,
    val method: String? = null,
    val refId: Int? = null,
    val complete: Boolean
): Serializable
