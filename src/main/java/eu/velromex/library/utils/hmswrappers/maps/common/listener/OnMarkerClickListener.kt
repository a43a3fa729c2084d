/*
 * GmsMap hands it a new GmsMarker around the clicked SDK marker and returns its answer to the SDK.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.listener

import eu.velromex.library.utils.hmswrappers.maps.common.Marker

/**
 * Returns true when the click is handled, so the map does not apply its default behaviour.
 */
fun interface OnMarkerClickListener {
    fun onMarkerClick(marker: Marker): Boolean
}
