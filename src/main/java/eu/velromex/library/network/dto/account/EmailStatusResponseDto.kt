/*
 * Reply carrying the valid flag. It repeats the request's action "fetchEmailStatus".
 */
package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

data class EmailStatusResponseDto(
    val valid: Boolean
) : BaseDto(
    action = "fetchEmailStatus"
)
