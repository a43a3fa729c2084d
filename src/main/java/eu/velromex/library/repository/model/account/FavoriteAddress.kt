/*
 * Holds a saved address under an alias, with notes defaulting to empty.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.repository.model.order.Address

import java.io.Serializable

data class FavoriteAddress(
    val alias: String,
    val notes: String = "",
    val address: Address
) : Serializable
