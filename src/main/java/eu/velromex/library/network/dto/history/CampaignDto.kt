/*
 * Describes one campaign inside the campaigns response and, unlike the request types, passes no
 * action string.
 */
package eu.velromex.library.network.dto.history

data class CampaignDto (
    val id: Int,
    val title: String,
    val summary: String,
    val description: String,
    val reward: Int,
    val startTs: Int,
    val stopTs: Int,
    val beginTs: Int,
    val endTs: Int
)
