/*
 * Maps the SMS-code verification response DTO to its domain model. Dispatch lists, documents,
 * status and service type are converted, and the other fields are copied unchanged.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.registration.DispatchDto
import eu.velromex.library.network.dto.registration.DriverSmsResponseDto

fun DriverSmsResponseDto.toDriverSmsResponse(): DriverSmsResponse {
    // Null city maps stay null, keys are kept, and each city's dispatch list is converted item by
    // item. Status needs both the numeric status and the error string, so an unmatched pair gives
    // a null status.
    return DriverSmsResponse(
        code = this.code,
        cities = this.cities?.mapValues { it.value.map { dispatchDto -> dispatchDto.toDispatch() } },
        citiesRide = this.citiesRide?.mapValues { it.value.map { dispatchDto -> dispatchDto.toDispatch() } },
        vehicles = this.vehicles,
        documents = this.documents.toDocumentsModelList(),
        pubKey = this.pubKey,
        userId = this.userId,
        status = DriverStatus.from(this.status, this.error),
        reason = this.reason,
        serviceType = DriverServiceType.from(this.serviceType),
        firstName = this.firstName,
        lastName = this.lastName,
        email = this.email,
        personalInformationRestricted = this.personalInformationRestricted,
        isReferralCampaignActive = this.isReferralCampaignActive
    )
}

fun DispatchDto.toDispatch() = Dispatch(name, DispatchType.fromString(type))
