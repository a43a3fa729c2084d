/*
 * Callback that forwards a click on its client event to the activity, passing false as the second
 * argument.
 */
package eu.velromex.client.main

import eu.velromex.library.repository.model.events.ClientEvent

internal class ServerEventClickAction(
    private val activity: MainActivity,
    private val event: ClientEvent
) : () -> Unit {
    override fun invoke() {
        activity.onClientEventClick(event, false)
    }
}
