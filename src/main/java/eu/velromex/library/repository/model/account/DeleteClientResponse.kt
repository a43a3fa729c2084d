/*
 * Serializable result of a client deletion, carrying an optional code and user id.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class DeleteClientResponse(
    val code: Int? = null,
    val userId: Long? = null,
) : Serializable
