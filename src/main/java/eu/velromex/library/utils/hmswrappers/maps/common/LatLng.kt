/*
 * Points cross between this SDK-free type and the GMS and HMS LatLng by copying only the two
 * coordinates; being Serializable, a point can be put into a Bundle.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import java.io.Serializable

/**
 * A point in degrees, independent of the map SDK; compared by value.
 */
data class LatLng(val latitude: Double, val longitude: Double) : Serializable {

    interface Factory {
        fun create(latitude: Double, longitude: Double): LatLng
    }

    companion object {
        /**
         * Each overload picks the SDK by parameter type, so callers need no service check.
         */
        fun toChoiceLatLng(latLng: com.google.android.gms.maps.model.LatLng) = LatLng(latLng.latitude, latLng.longitude)

        fun toChoiceLatLng(latLng: com.huawei.hms.maps.model.LatLng) = LatLng(latLng.latitude, latLng.longitude)

        fun toGmsLatLng(latLng: LatLng) = com.google.android.gms.maps.model.LatLng(latLng.latitude, latLng.longitude)

        fun toHmsLatLng(latLng: LatLng) = com.huawei.hms.maps.model.LatLng(latLng.latitude, latLng.longitude)
    }
}
