/*
 * Collects points in an HMS LatLngBounds.Builder, and build converts the finished HMS bounds to
 * the shared type. Each include converts its point at once and returns this wrapper so calls can
 * be chained.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import com.huawei.hms.maps.model.LatLngBounds

internal class HmsLatLngBoundsBuilder : eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds.Builder {

    /**
     * There is one builder per instance, so include calls add up over the wrapper's lifetime.
     * build covers every point included so far.
     */
    private val builder = LatLngBounds.Builder()

    override fun include(point: eu.velromex.library.utils.hmswrappers.maps.common.LatLng): eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds.Builder {
        builder.include(eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toHmsLatLng(point))
        return this
    }

    override fun build(): eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds = eu.velromex.library.utils.hmswrappers.maps.common.LatLngBounds.toChoiceLatLngBounds(builder.build())

}
