/*
 * Converts PositionUpdate into PositionUpdateDto by passing its coordinates and cell list to the
 * constructor.
 */
@file:JvmName("PositionUpdateKt")

package eu.velromex.library.repository.model.advertise

import eu.velromex.library.network.dto.advertise.PositionUpdateDto

fun PositionUpdate.toPositionUpdateDto(): PositionUpdateDto {
    return PositionUpdateDto(coordinates, cellInfo)
}
