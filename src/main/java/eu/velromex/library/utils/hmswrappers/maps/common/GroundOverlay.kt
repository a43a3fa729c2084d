/*
 * Declares the overlay contract only; hashCode here is an ordinary Int property, separate from the
 * hashCode() function every object has.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * An image laid flat on the map.
 */
interface GroundOverlay {
    var bearing: Float
    var bounds: LatLngBounds
    val height: Float
    val id: String
    var position: LatLng
    var tag: Any?
    var transparency: Float
    val width: Float
    var zIndex: Float
    val hashCode: Int
    var isClickable: Boolean
    var isVisible: Boolean

    fun remove()

    fun setDimensions(width: Float)

    fun setDimensions(width: Float, height: Float)

    fun setPositionFromBounds(bounds: LatLngBounds)
}
