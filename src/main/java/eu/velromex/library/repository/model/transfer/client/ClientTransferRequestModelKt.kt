/*
 * Turns a ClientTransferRequestModel into the ClientTransferRequestDto sent over the network,
 * mapping both addresses to DTOs and flattening DistanceAndDuration into separate distance and
 * duration fields.
 */
@file:JvmName("ClientTransferRequestModelKt")

package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.transfer.client.ClientTransferRequestDto
import eu.velromex.library.repository.model.order.toAddressDto
import eu.velromex.library.utils.TimeUtils

fun ClientTransferRequestModel.toClientTransferRequestDto(): ClientTransferRequestDto {
    // The DTO's dateTs is the model's dateTs combined with startHourAndMinute by TimeUtils, so the
    // chosen hour and minute reach the DTO only through dateTs, as it has no separate field for
    // them.
    return ClientTransferRequestDto(
        pickup = this.pickup.toAddressDto(),
        destination = this.destination.toAddressDto(),
        notes = this.notes,
        dateTs = TimeUtils.composeDateHourAndMinute(this.dateTs, this.startHourAndMinute),
        passengersCount = this.passengersCount,
        baggagesCount = this.baggagesCount,
        ac = this.ac,
        childSeatCount = this.childSeatCount,
        duration = this.distanceAndDuration.duration,
        distance = this.distanceAndDuration.distance
    )
}
