/*
 * Supplies the GMS implementation of LatLng.Factory. It builds a GMS point from the two
 * coordinates and converts it with toChoiceLatLng.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng

/**
 * Creates instances of [LatLng].
 */
class GmsLatLngFactory : LatLng.Factory {

    override fun create(latitude: Double, longitude: Double): LatLng {
        return LatLng.toChoiceLatLng(com.google.android.gms.maps.model.LatLng(latitude, longitude))
    }

}
