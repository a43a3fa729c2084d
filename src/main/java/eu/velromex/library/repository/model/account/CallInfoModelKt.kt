/*
 * Maps a call info response DTO to CallInfoModel by copying the caller mask.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.account.CallInfoResponseDto

fun CallInfoResponseDto.toCallInfoModel() = CallInfoModel(callerMask = callerMask)
