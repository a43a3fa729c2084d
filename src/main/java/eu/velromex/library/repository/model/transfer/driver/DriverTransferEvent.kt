/*
 * Base class for driver transfer events and itself a DriverEvent, which subclasses extend with
 * their own data.
 */
package eu.velromex.library.repository.model.transfer.driver

import eu.velromex.library.repository.model.events.DriverEvent

/**
 * All fields default to null, and message and messageToShow can be changed later.
 */
open class DriverTransferEvent (
    var message: String? = null,
    val messageEn: String? = null,
    val subject: String? = null,
    val subjectEn: String? = null,
    var messageToShow: String? = null,
    val transfer: DriverTransferEventData? = null
) : DriverEvent()
