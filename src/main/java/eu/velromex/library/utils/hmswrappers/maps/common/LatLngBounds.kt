/*
 * Callers get a builder through the companion, which asks the detector on every read and returns
 * the GMS or HMS builder. The to- functions cross between services: the choice functions wrap an
 * SDK bounds object, and the Gms and Hms functions build new SDK bounds from only the southwest
 * and northeast corners.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector
import eu.velromex.library.utils.hmswrappers.maps.gms.GmsLatLngBounds
import eu.velromex.library.utils.hmswrappers.maps.gms.GmsLatLngBoundsBuilder
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsLatLngBounds
import eu.velromex.library.utils.hmswrappers.maps.hms.HmsLatLngBoundsBuilder

/**
 * A rectangle in degrees, backed by the bounds type of the mobile service in use.
 */
interface LatLngBounds {
    val southwest: LatLng
    val northeast: LatLng

    fun contains(point: LatLng): Boolean

    fun including(point: LatLng): LatLngBounds

    fun getCenter(): LatLng

    interface Builder {
        fun include(point: LatLng): Builder

        fun build(): LatLngBounds
    }

    interface Factory {
        fun create(southwest: LatLng, northeast: LatLng): LatLngBounds
    }

    companion object {
        /**
         * A new builder on every read, for the available mobile service.
         */
        val builder: Builder
            get() = if (MobileServicesDetector.getAvailableMobileService() == MobileService.GMS) GmsLatLngBoundsBuilder() else HmsLatLngBoundsBuilder()

        fun toChoiceLatLngBounds(bounds: com.google.android.gms.maps.model.LatLngBounds): LatLngBounds = GmsLatLngBounds(bounds)

        fun toChoiceLatLngBounds(bounds: com.huawei.hms.maps.model.LatLngBounds): LatLngBounds = HmsLatLngBounds(bounds)

        /**
         * Works on any implementation, including the other service's, because only the two corners
         * are read; for example, bounds from (1, 2) to (3, 4) become GMS bounds with the same
         * corners.
         */
        fun toGmsLatLngBounds(bounds: LatLngBounds) = com.google.android.gms.maps.model.LatLngBounds(LatLng.toGmsLatLng(bounds.southwest), LatLng.toGmsLatLng(bounds.northeast))

        fun toHmsLatLngBounds(bounds: LatLngBounds) = com.huawei.hms.maps.model.LatLngBounds(LatLng.toHmsLatLng(bounds.southwest), LatLng.toHmsLatLng(bounds.northeast))
    }
}
