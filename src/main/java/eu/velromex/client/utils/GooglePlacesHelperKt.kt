/*
 * Looks up the single closest address for a coordinate and passes it, or null, to a callback. From
 * API 33 it uses the Geocoder's listener variant; on older versions the blocking call runs on the
 * IO dispatcher inside the given scope.
 */
@file:JvmName("GooglePlacesHelperKt")

package eu.velromex.client.utils

import android.location.Address
import android.location.Geocoder
import android.os.Build

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

private fun Geocoder.getAddress(
    scope: CoroutineScope,
    latitude: Double,
    longitude: Double,
    callback: (Address?) -> Unit
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getFromLocation(
            latitude,
            longitude,
            1
        ) { addresses -> callback(addresses.firstOrNull()) }
    else scope.launch(Dispatchers.IO) {
        // Any exception from the blocking lookup is logged and reported as a null address.
        runCatching {
            @Suppress("BlockingMethodInNonBlockingContext")
            this@getAddress.getFromLocation(
                latitude,
                longitude,
                1
            )
        }.onSuccess { addresses ->
            callback(addresses?.firstOrNull())
        }.onFailure {
            Timber.e(it.localizedMessage ?: it.message ?: "")
            callback(null)
        }
    }
}
