/*
 * Acts as a Mapbox location engine that is fed from outside: it produces no fixes itself. Each
 * Location passed to onNewLocationUpdate is wrapped once into a LocationEngineResult, cached, and
 * delivered to the callbacks. Subscribers added through requestLocationUpdates keep receiving
 * results until they are removed. getLastLocation callers either get the cached result at once or
 * wait for the next update, after which they are dropped. Requests and removals based on
 * PendingIntent are not supported and throw.
 */
package eu.velromex.library.widget.map.mapbox

import android.app.PendingIntent
import android.location.Location
import android.os.Looper

import com.mapbox.android.core.location.LocationEngine
import com.mapbox.android.core.location.LocationEngineCallback
import com.mapbox.android.core.location.LocationEngineRequest
import com.mapbox.android.core.location.LocationEngineResult

import java.util.concurrent.CopyOnWriteArrayList

internal class MapBoxLocationEngine : LocationEngine {
    private var lastLocationEngineResult: LocationEngineResult? = null
    /**
     * The copy-on-write list keeps duplicates, so a callback added twice is notified twice, and
     * remove drops only one copy.
     */
    private val registeredCallbacks = CopyOnWriteArrayList<LocationEngineCallback<LocationEngineResult>>()
    private val lastLocationCallbacks = mutableListOf<LocationEngineCallback<LocationEngineResult>>()
    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        // Before the first update nothing is cached, so the callback is queued and answered by the
        // next onNewLocationUpdate.
        lastLocationEngineResult?.let(callback::onSuccess) ?: lastLocationCallbacks.add(callback)
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent?) {
        throw UnsupportedOperationException("removeLocationUpdates with intents is unsupported")
    }

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        registeredCallbacks.remove(callback)
    }

    override fun requestLocationUpdates(
            request: LocationEngineRequest,
            pendingIntent: PendingIntent?,
    ) {
        throw UnsupportedOperationException("requestLocationUpdates with intents is unsupported")
    }

    override fun requestLocationUpdates(
            request: LocationEngineRequest,
            callback: LocationEngineCallback<LocationEngineResult>,
            looper: Looper?,
    ) {
        registeredCallbacks.add(callback)
    }

    fun onNewLocationUpdate(location: Location) {
        val result = LocationEngineResult.create(location)
        lastLocationEngineResult = result
        for (registeredCallback in registeredCallbacks) {
            registeredCallback.onSuccess(result)
        }
        // One-shot waiters are served after the persistent subscribers and then cleared, so each
        // is answered exactly once.
        for (lastLocationCallback in lastLocationCallbacks) {
            lastLocationCallback.onSuccess(result)
        }
        lastLocationCallbacks.clear()
    }

}
