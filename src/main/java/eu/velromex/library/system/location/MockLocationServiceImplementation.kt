/*
 * Serves one fixed position for every location query: the one-shot calls return it directly, the
 * update stream emits it every two seconds regardless of the distance and time arguments, and GPS
 * is always reported as enabled.
 */
package eu.velromex.library.system.location

import android.content.Context
import android.location.Location
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MockLocationServiceImplementation(private val context: Context) : LocationService {
    private val location = Location("passive").apply {
        latitude = 44.441462517759625
        longitude = 26.092980139845360
    }

    fun getLocation() : Location {
        return location
    }
    /**
     * Emits on the io scheduler and never writes the shared LocationService cache.
     */
    override fun getLastKnownLocation(): Single<Location> {
        return Single.create<Location> { emitter ->
            emitter.onSuccess(location)
        }.subscribeOn(Schedulers.io())
    }
    override fun getLastCachedLocation(): Location {
        return location
    }
    override fun getLocationUpdates(minDistance: Float, minTime: Long): Flowable<Location> {
        return Flowable.interval(2, TimeUnit.SECONDS).map {
            getLocation()
        }
    }
    /**
     * The minTime argument is ignored; this returns the same two-second stream as
     * getLocationUpdates.
     */
    override fun getLocationUpdatesSync(minTime: Long): Flowable<Location> = getLocationUpdates()
    override fun observeGpsState(minDistance: Float, minTime: Long): Observable<Boolean> {
        return Observable.just(true)
            .subscribeOn(AndroidSchedulers.mainThread())
    }
}
