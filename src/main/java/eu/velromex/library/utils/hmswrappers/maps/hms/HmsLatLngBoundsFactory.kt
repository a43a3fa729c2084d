/*
 * Creates shared bounds from two shared corners. It converts each corner to an HMS LatLng, builds
 * HMS LatLngBounds and wraps the result in HmsLatLngBounds. This is the same path as that class's
 * secondary constructor.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import com.huawei.hms.maps.model.LatLngBounds

internal class HmsLatLngBoundsFactory : eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds.Factory {

    override fun create(southwest: eu.velromex.library.utils.hmswrappers.maps.common.LatLng, northeast: eu.velromex.library.utils.hmswrappers.maps.common.LatLng): eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds =
        HmsLatLngBounds(LatLngBounds(eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(southwest), eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(northeast)))
}
