/*
 * Wraps an HMS LatLngBounds behind the shared bounds interface and converts points on the way in
 * and out. The getters convert on every read instead of caching a result. The wrapped bounds field
 * is a val, so including does not change this instance. It returns a new wrapper around the bounds
 * the HMS call produces.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import com.huawei.hms.maps.model.LatLngBounds

class HmsLatLngBounds(private val bounds: LatLngBounds) : eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds {

    /**
     * Converts both corners to HMS LatLng and builds the HMS bounds from them. The order is
     * southwest first, then northeast, as the parameter names state.
     */
    constructor(southwest: eu.velromex.library.utils.hmswrappers.maps.common.LatLng, northeast: eu.velromex.library.utils.hmswrappers.maps.common.LatLng) : this(
        LatLngBounds(
            eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(southwest),
            eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(northeast)
        )
    )

    override val southwest: eu.velromex.library.utils.hmswrappers.maps.common.LatLng get() = eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toChoiceLatLng(bounds.southwest)

    override val northeast: eu.velromex.library.utils.hmswrappers.maps.common.LatLng get() = eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toChoiceLatLng(bounds.northeast)

    /**
     * Converts the point to an HMS LatLng and leaves the containment test to the HMS bounds.
     */
    override fun contains(point: eu.velromex.library.utils.hmswrappers.maps.common.LatLng): Boolean = bounds.contains(eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(point))

    override fun including(point: eu.velromex.library.utils.hmswrappers.maps.common.LatLng): eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds =
        HmsLatLngBounds(bounds.including(eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(point)))

    override fun getCenter(): eu.velromex.library.utils.hmswrappers.maps.common.LatLng = eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toChoiceLatLng(bounds.center)
}
