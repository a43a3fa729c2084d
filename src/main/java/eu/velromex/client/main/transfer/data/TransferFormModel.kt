/*
 * Mutable form state for a transfer request, with converters in both directions. Saved transfer
 * details fill a form, and a completed form becomes a ClientTransferRequestModel.
 */
package eu.velromex.client.main.transfer.data

import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DistanceAndDuration
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel

data class TransferFormModel(
        var pickup: Address? = null,
        var destination: Address? = null,
        var notes: String? = null,
        var dateTs: Int? = null,
        var startHourAndMinute: Pair<Int, Int>? = null,
        var passengersCount: Int? = null,
        var baggagesCount: Int? = null,
        var childSeatCount: Int? = null,
        var ac: Boolean? = null,
        var distanceAndDuration: DistanceAndDuration = DistanceAndDuration(100, 100),
)

/**
 * Precondition: every field except notes and ac must be set, or the !! throws
 * NullPointerException. Notes passes through as null, and an unset ac becomes false.
 */
fun TransferFormModel.toTransferRequest(): ClientTransferRequestModel {
    return ClientTransferRequestModel(
            pickup = pickup!!,
            destination = destination!!,
            notes = notes,
            dateTs = dateTs!!,
            startHourAndMinute = startHourAndMinute!!,
            passengersCount = passengersCount!!,
            baggagesCount = baggagesCount!!,
            childSeatCount = childSeatCount!!,
            ac = ac ?: false,
            distanceAndDuration = distanceAndDuration,
    )
}

fun ClientTransferDetailsModel.toTransferFormModel(): TransferFormModel {
    return TransferFormModel(
            pickup = pickup,
            destination = destination,
            notes = notes,
            dateTs = dateTs,
            startHourAndMinute = startHourAndMinute,
            passengersCount = passengersCount,
            baggagesCount = baggagesCount,
            childSeatCount = childSeatCount,
            ac = ac,
    )
}
