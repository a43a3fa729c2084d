/*
 * Outcomes of a feedback send, reported from the view model to the fragment.
 */
package eu.velromex.client.main.menu.feedback

enum class FeedbackState {
    ERROR,
    SUCCESS
}
