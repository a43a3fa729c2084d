/*
 * Fallback for a failed route request: draws a plain curve from origin to destination and fits the
 * camera to them plus the intermediate addresses.
 */
package eu.velromex.client.main.order.start

import eu.velromex.client.utils.UiUtils
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.hmswrappers.maps.common.Map

internal class CurveDrawErrorHandler(
    private val fragment: OrderStartFragment, private val map: Map, private val pair: Triple<Address?, Address?, List<Address>>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        val mContext = fragment.requireContext()
        // First and second addresses must be non-null, or the !! throws inside this error handler;
        // the new polyline replaces the fragment's stored reference.
        fragment.lastCurvePolylineDrawn = UiUtils.drawCurveOnMap(
            mContext, map, DistanceUtils.commonLatLng(pair.first!!), DistanceUtils.commonLatLng(pair.second!!)
        )
        fragment.changeCamera(DistanceUtils.commonLatLng(pair.first!!), DistanceUtils.commonLatLng(pair.second!!), pair.third.map { address -> DistanceUtils.commonLatLng(address) })
    }
}
