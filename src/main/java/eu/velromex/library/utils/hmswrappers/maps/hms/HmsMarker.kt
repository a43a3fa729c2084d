/*
 * Wraps an HMS Marker behind the shared marker interface. Each property reads or writes straight
 * through to the wrapped marker, so this class keeps no state of its own. Positions are converted
 * between shared and HMS LatLng on every call. Equality and hashing follow the wrapped marker, so
 * separate wrappers for one marker act as the same key in sets and maps.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.Marker

import eu.velromex.library.utils.hmswrappers.maps.common.BitmapDescriptor

internal class HmsMarker(private val marker: Marker) : eu.velromex.library.utils.hmswrappers.maps.common.Marker {

    override fun getId(): String {
        return marker.id
    }

    override fun setPosition(value: eu.velromex.library.utils.hmswrappers.maps.common.LatLng) {
        marker.position = eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(value)
    }

    /**
     * Each read builds a new shared LatLng from the marker's current position.
     */
    override fun getPosition(): eu.velromex.library.utils.hmswrappers.maps.common.LatLng = eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toChoiceLatLng(marker.position)

    override fun setZIndex(value: Float) {
        marker.zIndex = value
    }

    override fun getZIndex(): Float = marker.zIndex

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

    override fun getDraggable(): Boolean = marker.isDraggable

    /**
     * This method and isInfoWindowShown are both interface members, and both read the same HMS
     * flag.
     */
    override fun getInfoWindowShown(): Boolean = marker.isInfoWindowShown

    /**
     * Delegates removal to the HMS marker. This wrapper keeps its reference afterwards and does
     * not clear it.
     */
    override fun remove() {
        marker.remove()
    }

    override fun setVisible(value: Boolean) {
        marker.isVisible = value
    }

    override fun getVisible(): Boolean {
        return marker.isVisible
    }

    override fun setFlat(value: Boolean) {
        marker.isFlat = value
    }

    override fun getFlat(): Boolean {
        return marker.isFlat
    }

    override fun setRotation(value: Float) {
        marker.rotation = value
    }

    override fun getRotation(): Float {
        return marker.rotation
    }

    override fun setAlpha(value: Float) {
        marker.alpha = value
    }

    override fun getAlpha(): Float {
        return marker.alpha
    }

    /**
     * The tag is stored on the HMS marker itself, so any other wrapper around the same marker sees
     * it too.
     */
    override fun setTag(value: Any?) {
        marker.tag = value
    }

    override fun getTag(): Any? {
        return marker.tag
    }

    override fun setIcon(bitmapDescriptor: BitmapDescriptor) {
        if (bitmapDescriptor is BitmapDescriptor.HmsBitmapDescriptor) {
            marker.setIcon(bitmapDescriptor.value)
        } else {
            // Descriptors from another provider can't be used here, so fall back to the default marker
            marker.setIcon(BitmapDescriptorFactory.defaultMarker())
        }
    }

    /**
     * Forwards to setMarkerAnchor with the u and v values unchanged.
     */
    override fun setAnchor(anchorU: Float, anchorV: Float) {
        marker.setMarkerAnchor(anchorU, anchorV)
    }

    override fun setInfoWindowAnchor(anchorU: Float, anchorV: Float) {
        marker.setInfoWindowAnchor(anchorU, anchorV)
    }

    override fun showInfoWindow() {
        marker.showInfoWindow()
    }

    override fun hideInfoWindow() {
        marker.hideInfoWindow()
    }

    override fun isInfoWindowShown(): Boolean = marker.isInfoWindowShown()


    /**
     * Compares the wrapped markers, so two HmsMarker wrappers around the same marker are equal
     * to each other under this check. Changes here must stay consistent with
     * hashCode, which uses the wrapped marker's hash.
     */
    override fun equals(other: Any?): Boolean = other is HmsMarker && marker == other.marker

    /**
     * The equals and hashCode contract here holds only as long as the HMS marker's own equals and
     * hashCode agree with each other.
     */
    override fun hashCode(): Int = marker.hashCode()
}
