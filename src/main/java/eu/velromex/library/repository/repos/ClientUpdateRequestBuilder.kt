/*
 * Builds a ClientUpdateRequestDto from profile fields fixed at construction plus a photo string
 * supplied on each call.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.ClientUpdateRequestDto

internal class ClientUpdateRequestBuilder(
        private val firstName: String,
        private val lastName: String,
        private val phone: String,
        private val email: String,
        private val userId: Long
) : (String) -> ClientUpdateRequestDto {

    /**
     * The DTO is filled positionally in this order: first name, last name, phone, email, photo,
     * user id.
     */
    override fun invoke(photo: String): ClientUpdateRequestDto = ClientUpdateRequestDto(
            firstName,
            lastName,
            phone,
            email,
            photo,
            userId
    )
}
