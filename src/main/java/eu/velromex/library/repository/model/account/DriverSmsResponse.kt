/*
 * Holds the driver account data returned after SMS-code verification. Every field is optional and
 * defaults to null, and Serializable lets the whole object be passed as one value.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * The name, email and the two flags are var and can be changed after construction, unlike the
 * other fields.
 */
data class DriverSmsResponse(
    val code: Int? = null,
    val cities: Map<String, List<Dispatch>>? = null,
    val citiesRide: Map<String, List<Dispatch>>? = null,
    val vehicles: Map<String, Map<String, List<Int>>>? = null,
    val documents: List<DocumentModel>? = null,
    val pubKey: String? = null,
    val userId: Long? = null,
    val status: DriverStatus? = null,
    val reason: String? = null,
    val serviceType: DriverServiceType? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var personalInformationRestricted: Boolean? = null,
    var isReferralCampaignActive: Boolean? = null,
) : Serializable
