/*
 * Converts the eight transfer option bounds between the Dto, Model and Dao shapes, copying each
 * field under the same name. The Model and Dao convert both ways, while the Dto only goes into the
 * Model, so a Dto reaches the Dao by chaining two calls. JvmName fixes the Java class name for
 * these top-level functions.
 */
@file:JvmName("ClientTransferRequestOptionsModelKt")

package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.network.dto.login.ClientTransferRequestOptionsDto

fun ClientTransferRequestOptionsModel.toClientTransferRequestOptionsDao() = ClientTransferRequestOptionsDao(
    minOffset = minOffset,
    maxOffset = maxOffset,
    minBaggages = minBaggages,
    maxBaggages = maxBaggages,
    minPassengers = minPassengers,
    maxPassengers = maxPassengers,
    minChildSeat = minChildSeat,
    maxChildSeat = maxChildSeat,
)

fun ClientTransferRequestOptionsDao.toClientTransferRequestOptionsModel() = ClientTransferRequestOptionsModel(
    minOffset = minOffset,
    maxOffset = maxOffset,
    minBaggages = minBaggages,
    maxBaggages = maxBaggages,
    minPassengers = minPassengers,
    maxPassengers = maxPassengers,
    minChildSeat = minChildSeat,
    maxChildSeat = maxChildSeat,
)


/**
 * Values pass through unchanged, so any range check has to happen outside this copy.
 */
fun ClientTransferRequestOptionsDto.toClientTransferRequestOptionsModel() = ClientTransferRequestOptionsModel(
    minOffset = minOffset,
    maxOffset = maxOffset,
    minBaggages = minBaggages,
    maxBaggages = maxBaggages,
    minPassengers = minPassengers,
    maxPassengers = maxPassengers,
    minChildSeat = minChildSeat,
    maxChildSeat = maxChildSeat,
)
