/*
 * Presents a GMS LatLngBounds as the common LatLngBounds type and converts points at each call.
 * The wrapped bounds is set once, by one of the two constructors, and never replaced. Because of
 * this, including returns a new wrapper and leaves this one unchanged.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds

/**
 * Wraps GMS `LatLngBounds`.
 *
 * @see LatLngBounds
 */
class GmsLatLngBounds : LatLngBounds {

    private val bounds: com.google.android.gms.maps.model.LatLngBounds

    /**
     * Constructs a new LatLngBounds from the specified [LatLng] instances.
     */
    internal constructor(southwest: LatLng, northeast: LatLng) {
        // Both corners are converted to GMS points and passed in the given order, without swapping
        // or checking them here.
        this.bounds = com.google.android.gms.maps.model.LatLngBounds(LatLng.toGmsLatLng(southwest), LatLng.toGmsLatLng(northeast))
    }

    /**
     * Constructs an instance of this class based on a GMS `LatLngBounds`.
     */
    constructor(bounds: com.google.android.gms.maps.model.LatLngBounds) {
        this.bounds = bounds
    }

    override val southwest: LatLng
        get() = LatLng.toChoiceLatLng(bounds.southwest)

    override val northeast: LatLng
        get() = LatLng.toChoiceLatLng(bounds.northeast)

    override fun contains(point: LatLng): Boolean {
        return bounds.contains(LatLng.toGmsLatLng(point))
    }

    /**
     * The local name shadows the field, so the field is reached through this.bounds. The widened
     * GMS result is wrapped in a new instance.
     */
    override fun including(point: LatLng): LatLngBounds {
        val bounds = this.bounds.including(LatLng.toGmsLatLng(point))
        return GmsLatLngBounds(bounds)
    }

    /**
     * GMS computes the center, and it is converted to a common LatLng on each call.
     */
    override fun getCenter(): LatLng {
        return LatLng.toChoiceLatLng(bounds.center)
    }

}
