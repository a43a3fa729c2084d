/*
 * Requests a user's email status under action "fetchEmailStatus".
 */
package eu.velromex.library.network.dto.account

import eu.velromex.library.network.dto.BaseDto

data class EmailStatusRequestDto(
    val userId: Long
) : BaseDto(
    action = "fetchEmailStatus"
)
