/*
 * Supplies the GMS implementation of LatLngBounds.Factory. Create passes both corners to the
 * internal GmsLatLngBounds constructor, which converts them to GMS points.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import eu.velromex.library.utils.hmswrappers.maps.common.LatLng
import eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds

/**
 * Creates instances of [LatLngBounds].
 */
class GmsLatLngBoundsFactory : LatLngBounds.Factory {

    override fun create(southwest: LatLng, northeast: LatLng): LatLngBounds {
        return GmsLatLngBounds(southwest, northeast)
    }

}
