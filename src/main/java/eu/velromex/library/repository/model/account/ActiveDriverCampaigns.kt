/*
 * Serializable model grouping regular, partner and referral campaigns, each of which may be null.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class ActiveDriverCampaigns(
    val campaigns: List<Campaign>?,
    val partnerCampaigns: List<PartnerCampaign>?,
    val referralCampaign: ReferralCampaign?,
): Serializable
