/*
 * Maps a MatrixEtaDto to a MatrixEta by copying duration and distance by position.
 */
@file:JvmName("MatrixEtaKt")

package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.MatrixEtaDto

fun MatrixEtaDto.toMatrixEta(): MatrixEta {
    return MatrixEta(
        duration, distance
    )
}
