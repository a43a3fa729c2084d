/*
 * Maps a ClientTransferDto into a ClientTransferModel. It converts both addresses, groups distance
 * and duration into one object, and derives the start hour and minute from dateTs, which is also
 * kept unchanged.
 */
@file:JvmName("ClientTransferModelKt")

package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.transfer.client.ClientTransferDto
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.DistanceAndDuration
import eu.velromex.library.utils.TimeUtils

fun ClientTransferDto.toClientTransferModel(): ClientTransferModel {
    // startHourAndMinute is computed from dateTs here, so the two agree in the result;
    // firstElementWithThisStatus is not passed and keeps its false default.
    return ClientTransferModel(
        transferId = this.transferId,
        requestId = this.requestId,
        transferStatus = this.transferStatus,
        pickup = this.pickup.toAddress(),
        destination = this.destination.toAddress(),
        dateTs = this.dateTs,
        startHourAndMinute = TimeUtils.getHourAndMinute(this.dateTs),
        passengersCount = this.passengersCount,
        baggagesCount = this.baggagesCount,
        ac = this.ac,
        childSeatCount = this.childSeatCount,
        distanceAndDuration = DistanceAndDuration(
            distance = this.distance,
            duration = this.duration
        )
    )
}
