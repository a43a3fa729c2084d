/*
 * Describes an overlay before it is added: an image, placed either by a location with width and
 * optional height or by bounds, plus anchor, bearing, transparency, clickability, visibility and
 * z-index. The getters read back what the chained setters stored.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.options

import android.os.Parcel

import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptor
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds

/**
 * Options of a ground overlay; each setter returns the options, so calls chain.
 */
interface GroundOverlayOptions {
    fun anchor(u: Float, v: Float): GroundOverlayOptions

    fun getAnchorU(): Float

    fun getAnchorV(): Float

    fun bearing(bearing: Float): GroundOverlayOptions

    fun getBearing(): Float

    fun clickable(clickable: Boolean): GroundOverlayOptions

    /**
     * Nullable, like getLocation, since an overlay can be placed either by bounds or by position.
     */
    fun getBounds(): LatLngBounds?

    fun getHeight(): Float

    fun getImage(): BitmapDescriptor

    fun image(bitmapDescriptor: BitmapDescriptor): GroundOverlayOptions

    fun isClickable(): Boolean

    fun isVisible(): Boolean

    fun getLocation(): LatLng?

    fun position(location: LatLng, width: Float): GroundOverlayOptions

    fun position(location: LatLng, width: Float, height: Float): GroundOverlayOptions

    fun positionFromBounds(bounds: LatLngBounds): GroundOverlayOptions

    fun transparency(transparency: Float): GroundOverlayOptions

    fun visible(visible: Boolean): GroundOverlayOptions

    /**
     * Writing to a Parcel is part of the contract, although this interface does not extend
     * Parcelable.
     */
    fun writeToParcel(out: Parcel, flags: Int)

    fun zIndex(zIndex: Float): GroundOverlayOptions

    fun getTransparency(): Float

    fun getWidth(): Float

    fun getZIndex(): Float
}
