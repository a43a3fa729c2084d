/*
 * Adapts a Google Play services map marker to the library's common Marker interface, so map code
 * can drive either map service through one type. Nothing is cached here: every getter reads the
 * wrapped marker when it is called, and every setter writes to it straight away. Positions are
 * converted in both directions through the converters on LatLng. The icon is the only member that
 * checks which service a value belongs to.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker

import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptor
import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

/**
 * Wraps a GMS Marker; every member reads or writes the live marker.
 */
internal class GmsMarker(private val marker: Marker) : eu.velromex.library.utils.hmswrappers.maps.common.Marker {
    /**
     * The ID comes from the wrapped marker, so two wrappers around the same marker report the same
     * ID.
     */
    override fun getId(): String = marker.id

    override fun setPosition(value: LatLng) {
        marker.position = LatLng.toGmsLatLng(value)
    }

    /**
     * A common LatLng is converted from the marker's position on every call and is never stored.
     */
    override fun getPosition() = LatLng.toChoiceLatLng(marker.position)

    override fun setZIndex(value: Float) {
        marker.zIndex = value
    }

    override fun getZIndex() = marker.zIndex

    override fun setTitle(value: String?) {
        marker.title = value
    }

    override fun getTitle(): String? = marker.title

    override fun setSnippet(value: String?) {
        marker.snippet = value
    }

    override fun getSnippet(): String? = marker.snippet

    override fun setDraggable(value: Boolean) {
        marker.isDraggable = value
    }

    override fun getDraggable() = marker.isDraggable

    override fun getInfoWindowShown() = marker.isInfoWindowShown

    override fun remove() = marker.remove()

    override fun setVisible(value: Boolean) {
        marker.isVisible = value
    }

    override fun getVisible() = marker.isVisible

    override fun setFlat(value: Boolean) {
        marker.isFlat = value
    }

    override fun getFlat() = marker.isFlat

    override fun setRotation(value: Float) {
        marker.rotation = value
    }

    override fun getRotation() = marker.rotation

    override fun setAlpha(value: Float) {
        marker.alpha = value
    }

    override fun getAlpha() = marker.alpha

    override fun setTag(value: Any?) {
        marker.tag = value
    }

    override fun getTag(): Any? = marker.tag

    /**
     * A descriptor of another mobile service gives the default marker icon.
     */
    override fun setIcon(bitmapDescriptor: BitmapDescriptor) =
        marker.setIcon((bitmapDescriptor as? BitmapDescriptor.GmsBitmapDescriptor)?.value ?: BitmapDescriptorFactory.defaultMarker())

    override fun setAnchor(anchorU: Float, anchorV: Float) = marker.setAnchor(anchorU, anchorV)

    override fun setInfoWindowAnchor(anchorU: Float, anchorV: Float) = marker.setInfoWindowAnchor(anchorU, anchorV)

    override fun showInfoWindow() = marker.showInfoWindow()

    override fun hideInfoWindow() = marker.hideInfoWindow()

    override fun isInfoWindowShown() = marker.isInfoWindowShown
}
