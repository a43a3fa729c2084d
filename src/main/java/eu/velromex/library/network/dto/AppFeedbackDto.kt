/*
 * Feedback message carrying a user's comment, sent under action "appFeedback".
 */
package eu.velromex.library.network.dto

data class AppFeedbackDto(
    val comment: String,
    val userId: Long
) : BaseDto(
    action = "appFeedback"
)
