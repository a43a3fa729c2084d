/*
 * Serializable model of one referral campaign and a list of discount campaigns, either of which
 * may be absent.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class ActiveCampaigns(
    val referral: ReferralCampaign?,
    val discount: List<DiscountCampaign>?,
): Serializable
