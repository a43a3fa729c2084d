/*
 * Converts campaign network DTOs into account models. The response converter builds
 * ActiveCampaigns by calling the referral converter and the discount list converter. The list
 * converter maps each discount DTO in order. A missing referral or discount list stays null rather
 * than becoming empty.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.DiscountCampaignDto
import eu.velromex.library.network.dto.login.FetchActiveCampaignsResponseDto
import eu.velromex.library.network.dto.login.ReferralCampaignDto
import eu.velromex.library.repository.model.payment.CardIssuer

/**
 * The referrer and referee messages become message and inviteMessage, and a null code becomes an
 * empty string.
 */
fun ReferralCampaignDto.toReferralCampaign() = ReferralCampaign(
    title = title,
    message = referrerMessage,
    inviteMessage = refereeMessage,
    threshold = threshold,
    refCount = refCount,
    beginTs = beginTs,
    endTs = endTs,
    code = code ?: "",
)

fun DiscountCampaignDto.toDiscountCampaign() = DiscountCampaign(
    amount = amount,
    type = DiscountType.from(type),
    cardType = CardIssuer.fromCardIssuer(issuer),
    title = title,
    beginTs = beginTs,
    endTs = endTs,
)

fun List<DiscountCampaignDto>.toDiscountCampaigns() = map { it.toDiscountCampaign() }

fun FetchActiveCampaignsResponseDto.toActiveCampaigns() = ActiveCampaigns(
    referral = referral?.toReferralCampaign(),
    discount = discount?.toDiscountCampaigns(),
)
