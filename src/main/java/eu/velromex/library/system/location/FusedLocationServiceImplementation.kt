/*
 * Supplies location fixes from Play services' fused provider and delegates every other
 * LocationService member to a LocationServiceImplementation built on the same context. The
 * one-shot call and the streaming call both pass each fix through
 * LocationService.getBetterLocation and store the winner in the shared
 * LocationService.currentLocation. Each result therefore depends on fixes that any other caller
 * stored earlier. Both calls subscribe on the Android main thread.
 */
package eu.velromex.library.system.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Fixes from Play services' fused provider; GPS state and polling come from the platform provider
 * as in LocationServiceImplementation.
 */
@SuppressLint("MissingPermission")
class FusedLocationServiceImplementation(context: Context) : LocationService by LocationServiceImplementation(context) {
    private val client = LocationServices.getFusedLocationProviderClient(context)

    override fun getLastKnownLocation(): Single<Location> = Single.create<Location> { emitter ->
        client.lastLocation
            .addOnSuccessListener { location ->
                if (location == null) {
                    // A null last location yields a placeholder Location with provider "empty"
                    // instead of an error, and currentLocation is left as it was.
                    emitter.onSuccess(Location("empty"))
                } else {
                    // The emitted fix is the stored winner, which may be older than the one just
                    // received: a fix more than two minutes older than currentLocation loses.
                    LocationService.currentLocation = LocationService.getBetterLocation(location, LocationService.currentLocation)
                    emitter.onSuccess(LocationService.currentLocation!!)
                }
            }
            .addOnFailureListener { emitter.onError(it) }
    }.subscribeOn(AndroidSchedulers.mainThread())

    /**
     * BackpressureStrategy.LATEST keeps only the newest unconsumed fix when a subscriber is slow.
     */
    override fun getLocationUpdates(minDistance: Float, updateInterval: Long): Flowable<Location> = Flowable.create<Location>({ emitter ->
        val callback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                result.lastLocation?.let {
                    LocationService.currentLocation = LocationService.getBetterLocation(it, LocationService.currentLocation)
                    emitter.onNext(LocationService.currentLocation!!)
                }
            }
        }
        val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, updateInterval).setMinUpdateDistanceMeters(minDistance).build()
        // Callbacks run on the main looper, and a failed registration ends the Flowable with that
        // error.
        client.requestLocationUpdates(request, callback, Looper.getMainLooper()).addOnFailureListener { emitter.onError(it) }
        // Disposing the Flowable unregisters the callback from the client.
        emitter.setCancellable { client.removeLocationUpdates(callback) }
    }, BackpressureStrategy.LATEST).subscribeOn(AndroidSchedulers.mainThread())
}
