/*
 * Outcome of a feedback mail, emitted by DebugViewModel to DebugFragment.
 */
package eu.velromex.client.main.menu.debug

enum class FeedbackState {
    ERROR, SUCCESS
}
