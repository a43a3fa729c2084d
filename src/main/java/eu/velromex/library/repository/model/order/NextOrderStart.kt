/*
 * Serializable start info with two required ids and an optional offset that defaults to null.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class NextOrderStart(
    val offset: Int? = null,
    val requestId: Long,
    val transferId: Long
) : Serializable
