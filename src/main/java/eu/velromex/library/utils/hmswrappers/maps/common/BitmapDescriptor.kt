/*
 * Holds the SDK's own image object, tagged by service, so a map can unwrap the variant that
 * matches it.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

/**
 * A marker or overlay image of one mobile service.
 */
sealed class BitmapDescriptor {
    class GmsBitmapDescriptor(val value: com.google.android.gms.maps.model.BitmapDescriptor) : BitmapDescriptor()

    class HmsBitmapDescriptor(val value: com.huawei.hms.maps.model.BitmapDescriptor) : BitmapDescriptor()
}
