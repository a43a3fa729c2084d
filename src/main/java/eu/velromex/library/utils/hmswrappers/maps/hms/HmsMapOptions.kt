/*
 * Holds a HuaweiMapOptions behind the shared map options interface and makes it Parcelable. Lite
 * mode and toolbar settings are forwarded to the wrapped options. Their getters pass nullable
 * Boolean values through unchanged.
 */
package eu.velromex.library.utils.hmswrappers.maps.hms

import android.os.Parcel
import android.os.Parcelable

import com.huawei.hms.maps.HuaweiMapOptions

internal class HmsMapOptions(
    private val mapOptions: HuaweiMapOptions = HuaweiMapOptions(),
) : Parcelable, eu.velromex.library.utils.hmswrappers.maps.common.MapOptions {

    override fun getLiteMode(): Boolean? = mapOptions.liteMode
    override fun liteMode(enable: Boolean) {
        mapOptions.liteMode(enable)
    }

    override fun getMapToolbarEnabled(): Boolean? = mapOptions.mapToolbarEnabled

    override fun mapToolbarEnabled(enable: Boolean) {
        mapOptions.mapToolbarEnabled(enable)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the wrapped options as a nested Parcelable. createFromParcel reads them back with
        // this class's class loader, so both sides must keep this format.
        out.writeParcelable(mapOptions, flags)
    }

    class Creator : Parcelable.Creator<HmsMapOptions> {

        /**
         * If the nested read yields null, the !! throws NullPointerException instead of building a
         * wrapper with no options.
         */
        override fun createFromParcel(parcel: Parcel): HmsMapOptions = HmsMapOptions(parcel.readParcelable(HmsMapOptions::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<HmsMapOptions?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HmsMapOptions> = Creator()
    }
}
