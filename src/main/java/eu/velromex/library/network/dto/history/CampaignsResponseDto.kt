/*
 * Groups a user's campaigns, partner campaigns and referral campaign, and each of the three may be
 * null.
 */
package eu.velromex.library.network.dto.history

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.login.ReferralCampaignDto

/**
 * Calls BaseDto with no arguments, so this type passes no action string.
 */
data class CampaignsResponseDto(
    val userId: Long,
    val count: Int,

    val campaigns: List<CampaignDto>?,

    val partnerCampaigns: List<PartnerCampaignDto>?,

    val referralCampaign: ReferralCampaignDto?
): BaseDto()
