/*
 * Carries only a user id under the fetchEnrolledCampaigns action string.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto

data class CampaignsRequestDto(
    val userId: Long
): BaseDto(action = "fetchEnrolledCampaigns")
