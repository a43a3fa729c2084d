package eu.velromex.library.repository.model.order

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable list of order options. Only a marker value is parcelled,
 * so the items are not carried over and an empty list is restored.
 */
class OrderOptions : ArrayList<OrderOption>, Parcelable {
    constructor() : super()

    /**
     * The written marker must stay in step with the single readInt in createFromParcel, or later
     * fields in the parcel shift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderOptions> {
        /**
         * Consumes the marker and always returns an empty list, whatever was written.
         */
        override fun createFromParcel(parcel: Parcel): OrderOptions {
            parcel.readInt()
            return OrderOptions()
        }

        override fun newArray(size: Int): Array<OrderOptions?> {
            return arrayOfNulls(size)
        }
    }

}
