/*
 * Immutable holder of one partner campaign; only imageUrl may be null.
 */
package eu.velromex.library.network.dto.history

data class PartnerCampaignDto(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val tcUrl: String,
    val tags: String,
    val type: String
)
