/*
 * The service is chosen at call time; when GMS is available the apiKey is unused, because GMS
 * initialization takes only the context.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import android.content.Context

import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector

/**
 * Prepares the maps SDK of the available mobile service; the key is the HMS maps key.
 */
object MapsInitializer {
    fun initialize(context: Context, apiKey: String) {
        if (MobileServicesDetector.getAvailableMobileService() == MobileService.GMS) {
            com.google.android.gms.maps.MapsInitializer.initialize(context)
        } else {
            // On this branch only the key is passed, and the context goes unused.
            com.huawei.hms.maps.MapsInitializer.setApiKey(apiKey)
        }
    }
}
