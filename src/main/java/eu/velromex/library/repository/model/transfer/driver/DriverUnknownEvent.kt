package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.repository.model.events.DriverEvent

/**
 * Event which does not have any models attached.
 */
class DriverUnknownEvent : DriverEvent()
