/*
 * Serializable holder of one user's base fee, current penalty and optional list of penalties.
 */
package eu.velromex.library.repository.model.transfer

import java.io.Serializable

data class TransferPenaltiesListModel(
    val userId: Long,
    val baseFee: Float,
    val currentPenalty: Penalty,
    val penalties: List<Penalty>? = null,
): Serializable
