/*
 * Builds an HMS LatLng from the raw latitude and longitude and passes it to toChoiceLatLng.
 * Callers get the shared type without handling HMS classes.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import com.huawei.hms.maps.model.LatLng

internal class HmsLatLngFactory : eu.velromex.library.utils.hmswrappers.maps.common.LatLng.Factory {

    override fun create(latitude: Double, longitude: Double): eu.velromex.library.utils.hmswrappers.maps.common.LatLng {
        return eu.velromex.library.utils.hmswrappers.maps.common.LatLng.toChoiceLatLng(LatLng(latitude, longitude))
    }
}
