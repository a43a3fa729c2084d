/*
 * Requests call info for a user's request under action "fetchCallInfo".
 */
package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

data class CallInfoRequestDto(
    val userId: Long,
    val requestId: Long
) : BaseDto(
    action = "fetchCallInfo"
)
