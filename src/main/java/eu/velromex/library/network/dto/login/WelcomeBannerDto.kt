/*
 * Holds banner text in en and ro fields; unlike the other DTOs here, it is not Serializable.
 */
package eu.velromex.library.network.dto.login

data class WelcomeBannerDto(
    val en: String,
    val ro: String
)
