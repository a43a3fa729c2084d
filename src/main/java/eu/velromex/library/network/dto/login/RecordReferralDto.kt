/*
 * Pairs a referrer's string id with a numeric user id.
 */
package eu.velromex.library.network.dto.login

import eu.velromex.library.network.dto.BaseDto

/**
 * Passes the fixed name "recordReferral" to the BaseDto constructor.
 */
data class RecordReferralDto(
    val referrerId : String,
    val userId: Long
): BaseDto("recordReferral") {

}
