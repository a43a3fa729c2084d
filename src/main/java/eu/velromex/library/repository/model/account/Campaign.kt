/*
 * Holds a campaign's id, texts, reward and four Int Ts fields as one serializable value.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class Campaign(
    val id: Int,
    val title: String,
    val summary: String,
    val description: String,
    val reward: Int,
    val startTs: Int,
    val stopTs: Int,
    val beginTs: Int,
    val endTs: Int
) : Serializable
