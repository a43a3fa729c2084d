/*
 * Request holding only a user id, tagged for BaseDto as manualPayout.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class ManualPayoutRequestDto(
    val userId: Long
) : BaseDto("manualPayout")
