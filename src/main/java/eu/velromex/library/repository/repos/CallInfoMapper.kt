/*
 * Converts a call info response DTO into a CallInfoModel by delegating to toCallInfoModel. The
 * object keeps no state, so one shared instance is enough.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.account.CallInfoResponseDto
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.toCallInfoModel

internal object CallInfoMapper : (CallInfoResponseDto) -> CallInfoModel {
    override fun invoke(dto: CallInfoResponseDto): CallInfoModel {
        return dto.toCallInfoModel()
    }
}
