/*
 * Holds a referral campaign's texts, counts, invite code and active window as Unix seconds.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class ReferralCampaign(
    val title: String,
    val message: String,
    val inviteMessage: String,
    val threshold: Int,
    val refCount: Int,
    val beginTs: Int,
    val endTs: Int,
    var code: String
) : Serializable {
    fun isValid(): Boolean {
        val ts = System.currentTimeMillis() / 1000

        // Both bounds are exclusive: with beginTs 100 and endTs 200, only seconds 101 to 199 count
        // as valid.
        return ts in (beginTs + 1) until endTs
    }
}
