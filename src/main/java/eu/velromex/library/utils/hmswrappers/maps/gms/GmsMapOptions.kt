/*
 * Wraps a GMS GoogleMapOptions so that the common MapOptions calls read and set lite mode and the
 * map toolbar on it. The wrapper is Parcelable: writeToParcel stores the inner GMS options as a
 * nested parcelable. The nested Creator reads them back with this class's class loader and wraps
 * them again. The default constructor starts from a fresh GoogleMapOptions.
 */
package eu.velromex.library.utils.hmswrappers.maps.gms

import android.os.Parcel
import android.os.Parcelable

import eu.velromex.library.utils.hmswrappers.maps.common.MapOptions

/**
 * Wraps GMS `GoogleMapOptions`.
 *
 * @see MapOptions
 */
class GmsMapOptions @JvmOverloads constructor(private val mapOptions: com.google.android.gms.maps.GoogleMapOptions = com.google.android.gms.maps.GoogleMapOptions()) : MapOptions, Parcelable {

    /**
     * The nullable type carries through a null from GMS, which stands for an option that was never
     * set.
     */
    override fun getLiteMode(): Boolean? {
        return mapOptions.liteMode
    }

    override fun getMapToolbarEnabled(): Boolean? {
        return mapOptions.mapToolbarEnabled
    }

    override fun liteMode(enable: Boolean) {
        mapOptions.liteMode(enable)
    }

    override fun mapToolbarEnabled(enable: Boolean) {
        mapOptions.mapToolbarEnabled(enable)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the inner GMS options are written, so createFromParcel reads exactly one parcelable
        // back.
        out.writeParcelable(this.mapOptions, flags)
    }

    class Creator : Parcelable.Creator<GmsMapOptions> {

        override fun createFromParcel(parcel: Parcel): GmsMapOptions {
            // Reads the nested GMS options written by writeToParcel and wraps them in a new
            // instance.
            return GmsMapOptions(parcel.readParcelable(GmsMapOptions::class.java.classLoader))
        }

        override fun newArray(size: Int): Array<GmsMapOptions?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GmsMapOptions> = Creator()
    }


}
