/*
 * Serializable, read-only campaign record in which imageUrl is the only nullable property.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class PartnerCampaign(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val tcUrl: String,
    val tags: String,
    val type: CampaignType
) : Serializable
