/*
 * A client update request passing "clientUpdate" to BaseDto; only photoUrl is optional, defaulting
 * to null.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

data class ClientUpdateRequestDto(
    val firstName: String,
    val lastName: String,
    val phone: String,
    val email: String,
    val photoUrl: String? = null,
    val userId: Long
) : BaseDto("clientUpdate")
