/*
 * Wraps a required, non-null user id, tagged fetchActiveCampaigns through BaseDto.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchActiveCampaignsRequestDto(
    val userId: Long,
) : BaseDto("fetchActiveCampaigns")
