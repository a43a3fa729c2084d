/*
 * Maps a trip record onto the upload DTO, copying each field across and renaming id to localId.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.order.UploadEquinoxTripDto

/**
 * The userId argument is sent instead of the model's own userId field, which this mapping never
 * reads.
 */
fun EquinoxTripModel.toUploadEquinoxTripDto(userId: Long?): UploadEquinoxTripDto {
    return UploadEquinoxTripDto(
        localId = id,
        sessionId = sessionId,
        requestId = requestId,
        pickupLat = pickupLat,
        pickupLong = pickupLong,
        destinationLat = destinationLat,
        destinationLong = destinationLong,
        duration = duration,
        distance = distance,
        amount = amount,
        refTime = refTime,
        userId = userId,
    )
}
