/*
 * Adapts an HMS GroundOverlayOptions to the shared ground-overlay options interface. Every setter
 * and getter forwards to the one wrapped instance, so all state lives there and none is kept in
 * this class. Setters return this wrapper instead of the inner object, which keeps chained calls
 * typed against the shared interface. Coordinates, bounds and bitmap descriptors are converted
 * between shared and HMS types each time they cross, through the LatLng and LatLngBounds companion
 * helpers and the HmsBitmapDescriptor subtype.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import android.os.Parcel

import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.GroundOverlayOptions

import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptor

/**
 * The wrapped options are internal, so other code in this module can hand them straight to the HMS
 * map. A change made through either reference is seen through both.
 */
internal class HmsGroundOverlayOptions(
    internal val groundOverlayOptions: GroundOverlayOptions,
) : eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {

    /**
     * The anchor values pass through unchanged, and getAnchorU and getAnchorV read them back from
     * the same wrapped object.
     */
    override fun anchor(u: Float, v: Float): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.anchor(u, v)
        return this
    }

    override fun getAnchorU(): Float {
        return groundOverlayOptions.anchorU
    }

    override fun getAnchorV(): Float {
        return groundOverlayOptions.anchorV
    }

    override fun bearing(bearing: Float): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.bearing(bearing)
        return this
    }

    override fun getBearing(): Float {
        return groundOverlayOptions.bearing
    }

    override fun clickable(clickable: Boolean): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.clickable(clickable)
        return this
    }

    override fun getBounds(): eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds? {
        // A null bounds value is returned as null. Only a present value is converted to the shared
        // type.
        return groundOverlayOptions.bounds?.let { eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds.toChoiceLatLngBounds(it) }
    }

    override fun getHeight(): Float {
        return groundOverlayOptions.height
    }

    override fun getImage(): BitmapDescriptor {
        // Each call wraps the current HMS image in a new HmsBitmapDescriptor, so repeated calls
        // return distinct wrapper objects.
        return groundOverlayOptions.image.let { BitmapDescriptor.HmsBitmapDescriptor(it) }
    }

    override fun image(bitmapDescriptor: BitmapDescriptor): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        if (bitmapDescriptor is BitmapDescriptor.HmsBitmapDescriptor) {
            groundOverlayOptions.image(bitmapDescriptor.value)
        } else {
            // Descriptors from another provider can't be used here, so fall back to the default marker
            groundOverlayOptions.image(BitmapDescriptorFactory.defaultMarker())
        }
        return this
    }

    override fun isClickable(): Boolean {
        return groundOverlayOptions.isClickable
    }

    override fun isVisible(): Boolean {
        return groundOverlayOptions.isVisible
    }

    override fun getLocation(): eu.velromex.library.utils.hmswrappers.maps.common.LatLng? {
        // Uses the same null handling as getBounds. A missing location stays null, and a present
        // one is converted.
        return groundOverlayOptions.location?.let { eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toChoiceLatLng(it) }
    }

    /**
     * The location is converted to an HMS LatLng before the call. Only the width is given, so no
     * height is set here.
     */
    override fun position(location: eu.velromex.library.utils.hmswrappers.maps.common.LatLng, width: Float): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.position(eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(location), width)
        return this
    }

    override fun position(location: eu.velromex.library.utils.hmswrappers.maps.common.LatLng, width: Float, height: Float): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.position(eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(location), width, height)
        return this
    }

    /**
     * Places the overlay by a rectangle instead of a point. The shared bounds are converted to HMS
     * bounds before the wrapped call.
     */
    override fun positionFromBounds(bounds: eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.positionFromBounds(eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds.toHmsLatLngBounds(bounds))
        return this
    }

    override fun transparency(transparency: Float): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.transparency(transparency)
        return this
    }

    override fun visible(visible: Boolean): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.visible(visible)
        return this
    }

    /**
     * Writes only the wrapped HMS options into the parcel and adds nothing of this wrapper, so the
     * parcel holds exactly what those options write on their own.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        groundOverlayOptions.writeToParcel(out, flags)
    }

    override fun zIndex(zIndex: Float): eu.velromex.library.utils.hmswrappers.maps.common.options.GroundOverlayOptions {
        groundOverlayOptions.zIndex(zIndex)
        return this
    }

    override fun getTransparency(): Float {
        return groundOverlayOptions.transparency
    }

    override fun getWidth(): Float {
        return groundOverlayOptions.width
    }

    override fun getZIndex(): Float {
        return groundOverlayOptions.zIndex
    }
}
