/*
 * Options are Parcelable, as MapFragment reads them from its arguments, and the companion turns
 * them into GoogleMapOptions or HuaweiMapOptions.
 */
package eu.velromex.library.utils.hmswrappers.maps.common

import android.os.Parcelable

import com.google.android.gms.maps.GoogleMapOptions
import com.huawei.hms.maps.HuaweiMapOptions

/**
 * Options a map is created with; null getters mean the SDK default.
 */
interface MapOptions : Parcelable {
    fun getLiteMode(): Boolean?

    fun getMapToolbarEnabled(): Boolean?

    fun liteMode(enable: Boolean)

    fun mapToolbarEnabled(enable: Boolean)

    interface Factory {
        fun create(): MapOptions
    }

    companion object {
        fun toGmsMapOptions(options: MapOptions) = GoogleMapOptions().apply {
            // A null getter skips its setter, so the fresh SDK options keep their own default
            // instead of being set to false.
            options.getLiteMode()?.let { liteMode(it) }
            options.getMapToolbarEnabled()?.let { mapToolbarEnabled(it) }
        }

        fun toHmsMapOptions(options: MapOptions) = HuaweiMapOptions().apply {
            options.getLiteMode()?.let { liteMode(it) }
            options.getMapToolbarEnabled()?.let { mapToolbarEnabled(it) }
        }
    }
}
