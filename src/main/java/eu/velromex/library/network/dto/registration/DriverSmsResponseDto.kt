/*
 * Reply to a driver SMS code request; BaseDto gets no argument, and every field is nullable and
 * defaults to null, so an instance may carry any subset.
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * cities and citiesRide map string keys to DispatchDto lists, while vehicles nests two
 * string-keyed levels ending in integer lists.
 */
data class DriverSmsResponseDto(
    val code: Int? = null,
    val cities: Map<String, List<DispatchDto>>? = null,
    val citiesRide: Map<String, List<DispatchDto>>? = null,
    val vehicles: Map<String, Map<String, List<Int>>>? = null,
    val documents: List<DocumentModelDto>? = null,
    val pubKey: String? = null,
    val userId: Long? = null,
    var reason: String? = null,
    var serviceType: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var personalInformationRestricted: Boolean? = null,
    var isReferralCampaignActive: Boolean? = null
) : BaseDto()
