/*
 * Holds one payment card with its alias, issuer, number and status flags, and is nested inside the
 * company payment and delete request objects.
 */
package eu.velromex.library.network.dto.payment

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson reads the JSON key PAN into pan; company is the only nullable field and defaults to null.
 */
data class CardDto(
    val alias: String,
    val cardIssuer: String,
    @SerializedName("PAN")
    val pan: String,
    val active: Boolean,
    val activeForBusiness: Boolean,
    val id: Long,
    val isBlocked: Boolean,
    val isExpired: Boolean,
    val company: String? = null,
    val type: String
) : Serializable
