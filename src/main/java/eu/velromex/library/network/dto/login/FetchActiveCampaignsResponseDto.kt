/*
 * Holds an optional referral campaign and an optional discount campaign list, tagged
 * fetchReferralCampaign.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

data class FetchActiveCampaignsResponseDto(
    val referral: ReferralCampaignDto? = null,
    val discount: List<DiscountCampaignDto>? = null,
) : BaseDto("fetchReferralCampaign")
