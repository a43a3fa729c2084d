/*
 * Declares one call that yields the device's PushNotificationsInstance as a Single.
 */
package eu.velromex.library.system.push

import eu.velromex.library.system.push.model.PushNotificationsInstance

import io.reactivex.Single

/**
 * The device's push registration, sent to the server at login.
 */
interface PushNotificationsService {
    fun getInstanceDetails(): Single<PushNotificationsInstance>
}
