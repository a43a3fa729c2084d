/*
 * After an update response arrives, writes the profile fields captured at construction into the
 * repository's clientAccountStorage. Only the photo URL comes from the response itself.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.registration.ClientUpdateResponseDto

internal class ClientUpdateStorageCallback(
        private val repository: ClientAccountRepositoryImplementation,
        private val firstName: String,
        private val lastName: String,
        private val email: String,
        private val phone: String
) : (ClientUpdateResponseDto) -> Unit {

    override fun invoke(response: ClientUpdateResponseDto) {
        // Named arguments keep the mapping explicit. This class takes email before phone, while
        // ClientUpdateRequestBuilder takes phone before email.
        repository.clientAccountStorage.updateAccount(
                firstName = firstName,
                lastName = lastName,
                email = email,
                phone = phone,
                photoUrl = response.photoUrl
        )
    }
}
