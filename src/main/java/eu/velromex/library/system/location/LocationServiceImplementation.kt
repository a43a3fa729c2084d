/*
 * Wraps the platform LocationManager as RxJava streams: a one-shot best last-known fix, live
 * updates, a polling stream built on the one-shot query, and GPS on/off changes. The one-shot
 * query and the live updates both write the shared LocationService.currentLocation, which
 * getLastCachedLocation reads back. Listener-based streams subscribe on the main thread and remove
 * their listener when disposed.
 */
package eu.velromex.library.system.location

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.core.location.LocationListenerCompat
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import timber.log.Timber
import java.util.concurrent.TimeUnit

class LocationServiceImplementation(ctx : Context) : LocationService {
    private val mLocationManager : LocationManager = ctx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Every provider except "passive" and "network" is used; the list is read once at
     * construction.
     */
    private val locationProviders = mLocationManager.allProviders.minus("passive").minus("network")

    /**
     * Folds each provider's last fix through getBetterLocation, keeping the winner and skipping
     * providers with no fix. Exceptions, such as a missing location permission, reach the
     * subscriber through onError.
     */
    override fun getLastKnownLocation(): Single<Location> {
        return Single.create<Location> {
            try {
                var bestLocation: Location? = null
                locationProviders.forEach { provider ->
                    val location = mLocationManager.getLastKnownLocation(provider)
                    location?.let { locationToCheck ->
                        bestLocation = bestLocation?.let {
                            LocationService.getBetterLocation(it, locationToCheck)
                        } ?: locationToCheck
                    }
                }
                // With no fix from any provider the subscriber still gets a success: a Location
                // whose provider is "empty" with default coordinates, and the shared cache is left
                // unchanged.
                if (bestLocation == null) {
                    it.onSuccess(Location("empty"))
                } else {
                    LocationService.currentLocation = bestLocation
                    it.onSuccess(LocationService.currentLocation!!)
                }
            } catch (e : Exception) {
                it.onError(e)
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads the shared cache without querying any provider, so it reflects whichever call last
     * stored a fix.
     */
    override fun getLastCachedLocation() = LocationService.currentLocation

    /**
     * One listener is registered on every provider; LATEST backpressure keeps only the newest fix
     * when the consumer falls behind.
     */
    override fun getLocationUpdates(minDistance : Float, minTime : Long): Flowable<Location> {
        return Flowable.create({ emitter ->
            val locationListener = object : LocationListenerCompat {
                override fun onLocationChanged(location: Location) {
                    // The emitted value is what getBetterLocation returns for the new fix and the
                    // cache, not the raw update, and it also becomes the new cache.
                    LocationService.currentLocation = LocationService.getBetterLocation(
                        location,
                        LocationService.currentLocation
                    )
                    emitter.onNext(LocationService.currentLocation!!)
                }

                override fun onProviderDisabled(provider: String) {}

                // A provider turned back on is registered again with the same listener and
                // thresholds, so its updates resume.
                override fun onProviderEnabled(provider: String) {
                    try {
                        mLocationManager.requestLocationUpdates(
                            provider,
                            minTime,
                            minDistance,
                            this
                        )
                    } catch (e : Exception) {
                        emitter.onError(e)
                    }
                }
            }
            locationProviders.forEach { provider ->
                try {
                    mLocationManager.requestLocationUpdates(
                        provider,
                        minTime,
                        minDistance,
                        locationListener
                    )
                } catch (e : Exception) {
                    emitter.onError(e)
                }
            }
            // Disposal unregisters the listener from all providers at once; a failure there is
            // only logged.
            emitter.setCancellable {
                try {
                    mLocationManager.removeUpdates(locationListener)
                } catch (e : Exception) {
                    Timber.e(e)
                }
            }
        }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Polls instead of listening: the last known fix is emitted at subscription, then re-queried
     * every minTime seconds. For minTime = 5 the queries run at 0 s, 5 s, 10 s and so on, each
     * through flatMap.
     */
    override fun getLocationUpdatesSync(minTime: Long): Flowable<Location> {
        val timer =  getLastKnownLocation().toFlowable().concatWith(
            Flowable.interval(minTime, TimeUnit.SECONDS).flatMap {
                getLastKnownLocation().toFlowable()
        })

        return timer
    }

    override fun observeGpsState(minDistance : Float, minTime : Long): Observable<Boolean> {
        // The provider is looked up when this method is called, not at subscription.
        val provider = mLocationManager.getProvider(LocationManager.GPS_PROVIDER)
        return Observable.create<Boolean> { emitter ->
            if (provider == null) {
                emitter.onError(RuntimeException("Gps provider not found for this device"))
            } else {
                // Subscribers start with the current enabled state before any change arrives.
                emitter.onNext(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
                val gpsStateListener = object : LocationListenerCompat {
                    override fun onLocationChanged(location: Location) {}

                    override fun onProviderDisabled(provider: String) {
                        emitter.onNext(false)
                    }

                    override fun onProviderEnabled(provider: String) {
                        emitter.onNext(true)
                    }
                }
                // The cancel action is set before registering, so disposal removes the listener
                // even if registration threw.
                emitter.setCancellable {
                    mLocationManager.removeUpdates(gpsStateListener)
                }
                try {
                    // Registering for GPS updates is what makes the enable and disable callbacks
                    // arrive; the fixes themselves are ignored.
                    mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        minTime,
                        minDistance,
                        gpsStateListener
                    )
                } catch (e : Exception) {
                    emitter.onError(e)
                }
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches an approximate position for the device's IP address with a Volley GET; a null or
     * unparsable reply completes empty, while a network error goes to onError.
     */
    private fun getLocationFromIp(context: Context): Maybe<Location> {
        return Maybe.create<Location> { maybeEmitter ->
            val queue = Volley.newRequestQueue(context)
            val url = "https://freegeoip.app/json/"
            val onError = Response.ErrorListener { error ->
                maybeEmitter.onError(error)
            }
            val jsonRequest = StringRequest(
                Request.Method.GET,
                url,
                { response ->
                    try {
                        if (response == null) {
                            maybeEmitter.onComplete()
                        } else {
                            // The result carries only the reply's latitude and longitude plus a
                            // fixed accuracy of 3000, under the provider name "passive".
                            val location = Location("passive")
                            val json = JSONObject(response)
                            val lat = json.getDouble("latitude")
                            val lng = json.getDouble("longitude")

                            location.latitude = lat
                            location.longitude = lng
                            location.accuracy = 3000.0f
                            maybeEmitter.onSuccess(location)
                        }
                    } catch (e : Exception) {
                        Timber.e(e)
                        maybeEmitter.onComplete()
                    }
                },
                onError
            )

            // Add the request to the RequestQueue.
            queue.add(jsonRequest)
        }
    }
}
