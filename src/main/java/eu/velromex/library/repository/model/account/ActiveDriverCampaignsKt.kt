/*
 * Converts history network DTOs into campaign models field by field. The list helpers map each
 * element in order. They take non-null lists, so a nullable DTO list needs a safe call before
 * them.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.history.CampaignDto
import eu.velromex.library.network.dto.history.PartnerCampaignDto

fun CampaignDto.toCampaign() = Campaign(
    id = id,
    title = title,
    summary = summary,
    description = description,
    reward = reward,
    startTs = startTs,
    stopTs = stopTs,
    beginTs = beginTs,
    endTs = endTs,
)

/**
 * Builds a PartnerCampaign, converting the raw type value through CampaignType.from.
 */
fun PartnerCampaignDto.toOilCampaign() = PartnerCampaign(
    id = id,
    title = title,
    description = description,
    imageUrl = imageUrl,
    tcUrl = tcUrl,
    tags = tags,
    type = CampaignType.from(value = type),
)

fun List<CampaignDto>.toCampaigns() = map { it.toCampaign() }
fun List<PartnerCampaignDto>.toOilCampaigns() = map { it.toOilCampaign() }
