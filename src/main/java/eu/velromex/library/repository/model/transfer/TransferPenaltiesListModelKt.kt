/*
 * Turns the fetched penalties response DTO into the repository model, converting the current
 * penalty and each listed penalty through toPenaltyModel.
 */
@file:JvmName("TransferPenaltiesListModelKt")

package eu.velromex.library.repository.model.transfer

import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesResponseDto
import eu.velromex.library.network.dto.transfer.PenaltyDto

fun FetchTransferPenaltiesResponseDto.toTransfersPenaltiesListModel() =
    TransferPenaltiesListModel(
        userId = userId,
        baseFee = baseFee,
        currentPenalty = currentPenalty.toPenaltyModel(),
        penalties = penalties?.map { it.toPenaltyModel() }
    )


fun PenaltyDto.toPenaltyModel() = Penalty(
    amount = amount,
    threshold = threshold,
)
