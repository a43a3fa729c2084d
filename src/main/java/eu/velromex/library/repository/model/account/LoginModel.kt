/*
 * Holds login credentials, user identifiers and consent flags in a mutable, serializable data
 * class whose properties all default to null.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class LoginModel(
    var userName: String? = null,
    var password: String? = null,
    var userId: Long? = null,
    var externalId: Long? = null,
    var equinoxSerialId: String? = null,
    var equinoxDriverId: String? = null,
    var termsCondsAccepted: Boolean? = null,
    var privacyPolicyAccepted: Boolean? = null
) : Serializable
