package eu.velromex.library.repository.repos

import android.location.Location
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * In case we can't get initial location status, fall back to empty location.
 */
val SendOrderMilestoneEmptyLocationFallback: (Throwable) -> SingleSource<out Location> = {
    Single.just(Location("empty"))
}
