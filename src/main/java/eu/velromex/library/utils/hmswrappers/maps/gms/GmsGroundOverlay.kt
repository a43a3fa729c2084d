/*
 * Adapts a GMS ground overlay to the library's common GroundOverlay interface by forwarding every
 * property and call to the wrapped instance. Points and bounds are converted between the common
 * and GMS types on the way in and out. The wrapper keeps no state of its own, so each read goes
 * back to the GMS object and sees changes made to it elsewhere. The internal getter at the end
 * lets code in the same module reach the wrapped overlay.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import eu.velromex.library.utils.hmswrappers.maps.common.GroundOverlay
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds

/**
 * Wraps GMS `GroundOverlay`.
 *
 * @see GroundOverlay
 */
class GmsGroundOverlay(private val groundOverlay: com.google.android.gms.maps.model.GroundOverlay) : GroundOverlay {

    override var bearing: Float
        get() = groundOverlay.bearing
        set(bearing) {
            groundOverlay.bearing = bearing
        }

    /**
     * Each read builds a new common bounds object through toChoiceLatLngBounds. Writing goes
     * through the GMS setPositionFromBounds, so assigning this property moves the overlay the same
     * way the method of that name below does.
     */
    override var bounds: LatLngBounds
        get() = LatLngBounds.toChoiceLatLngBounds(groundOverlay.bounds)
        set(bounds) {
            groundOverlay.setPositionFromBounds(LatLngBounds.toGmsLatLngBounds(bounds))
        }

    override val height: Float
        get() = groundOverlay.height

    override val id: String
        get() = groundOverlay.id

    /**
     * Each read converts the GMS position into a new common LatLng, so to move the overlay, assign
     * this property.
     */
    override var position: LatLng
        get() = LatLng.toChoiceLatLng(groundOverlay.position)
        set(position) {
            groundOverlay.position = LatLng.toGmsLatLng(position)
        }

    override var tag: Any?
        get() = groundOverlay.tag
        set(tag) {
            groundOverlay.tag = tag
        }

    override var transparency: Float
        get() = groundOverlay.transparency
        set(transparency) {
            groundOverlay.transparency = transparency
        }

    override val width: Float
        get() = groundOverlay.width

    override var zIndex: Float
        get() = groundOverlay.zIndex
        set(zIndex) {
            groundOverlay.zIndex = zIndex
        }

    /**
     * Taken from the wrapped object, so two wrappers around the same GMS overlay report the same
     * value.
     */
    override val hashCode: Int
        get() = groundOverlay.hashCode()

    override var isClickable: Boolean
        get() = groundOverlay.isClickable

        set(clickable) {
            groundOverlay.isClickable = clickable
        }

    override var isVisible: Boolean
        get() = groundOverlay.isVisible

        set(visible) {
            groundOverlay.isVisible = visible
        }


    override fun remove() {
        groundOverlay.remove()
    }

    /**
     * Only the width is passed through, and GMS decides the height.
     */
    override fun setDimensions(width: Float) {
        groundOverlay.setDimensions(width)
    }

    override fun setDimensions(width: Float, height: Float) {
        groundOverlay.setDimensions(width, height)
    }

    override fun setPositionFromBounds(bounds: LatLngBounds) {
        groundOverlay.setPositionFromBounds(LatLngBounds.toGmsLatLngBounds(bounds))
    }

    /**
     * Gives sibling wrappers in this module the underlying GMS overlay.
     */
    internal fun getGroundOverlay(): com.google.android.gms.maps.model.GroundOverlay {
        return groundOverlay
    }

}
