/*
 * Carries two navigation arguments and converts them to and from a Bundle or a SavedStateHandle
 * under the keys "voucherDestinations" and "currentLocation". The writers check at runtime which
 * of Parcelable or Serializable each declared class implements, and store the value that way. They
 * throw UnsupportedOperationException when a class implements neither. The readers require both
 * keys to be present and reject a null voucherDestinations, but accept a null currentLocation.
 * Writers and readers share the same keys, so toBundle output reads back through fromBundle, and
 * toSavedStateHandle output reads back through fromSavedStateHandle.
 */
package eu.velromex.client.main.order.address.corporate

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import eu.velromex.library.repository.model.payment.VoucherDestinations
import java.io.Serializable

data class SetFixedAddressFragmentArgs(
    val voucherDestinations: VoucherDestinations,
    val currentLocation: Location?
) : NavArgs {
        /**
         * The suppression covers casts to Parcelable or Serializable that the compiler cannot
         * prove; the isAssignableFrom checks decide at runtime which cast actually runs.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toBundle(): Bundle {
            val result = Bundle()
            // Parcelable is tested first, so a class implementing both interfaces is always stored
            // as Parcelable.
            if (Parcelable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
                result.putParcelable("voucherDestinations", this.voucherDestinations as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
                result.putSerializable("voucherDestinations", this.voucherDestinations as Serializable)
            } else {
                throw UnsupportedOperationException(VoucherDestinations::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                // The nullable cast lets a null currentLocation still be written, so the key
                // exists even without a location, which is what fromBundle later requires.
                result.putParcelable("currentLocation", this.currentLocation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                result.putSerializable("currentLocation", this.currentLocation as Serializable?)
            } else {
                throw UnsupportedOperationException(Location::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        /**
         * Follows the same keys and branch order as toBundle, but puts each value into a new
         * SavedStateHandle through set instead of typed put calls.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun toSavedStateHandle(): SavedStateHandle {
            val result = SavedStateHandle()
            if (Parcelable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
                result.set("voucherDestinations", this.voucherDestinations as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
                result.set("voucherDestinations", this.voucherDestinations as Serializable)
            } else {
                throw UnsupportedOperationException(VoucherDestinations::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                result.set("currentLocation", this.currentLocation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                result.set("currentLocation", this.currentLocation as Serializable?)
            } else {
                throw UnsupportedOperationException(Location::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        companion object {
            @JvmStatic
            fun fromBundle(bundle: Bundle): SetFixedAddressFragmentArgs {
                // Setting the class loader before any get lets the bundle unparcel this app's
                // classes when it arrived through a parcel.
                bundle.classLoader = SetFixedAddressFragmentArgs::class.java.classLoader
                val __voucherDestinations : VoucherDestinations?
                if (bundle.containsKey("voucherDestinations")) {
                    if (Parcelable::class.java.isAssignableFrom(VoucherDestinations::class.java) ||
                            Serializable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
                        // Bundle.get returns the stored object whatever its form, so a value of
                        // another type fails on this cast rather than returning null.
                        __voucherDestinations = bundle.get("voucherDestinations") as VoucherDestinations?
                        if (__voucherDestinations == null) {
                            // A key that is present but holds null is rejected, because the
                            // constructor parameter voucherDestinations is non-null.
                            throw IllegalArgumentException("Argument \"voucherDestinations\" is marked as non-null but was passed a null value.")
                        }
                    } else {
                        throw UnsupportedOperationException(VoucherDestinations::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"voucherDestinations\" is missing and does not have an android:defaultValue")
                }
                val __currentLocation : Location?
                if (bundle.containsKey("currentLocation")) {
                    if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                            Serializable::class.java.isAssignableFrom(Location::class.java)) {
                        // There is no null check here. For example, toBundle run with
                        // currentLocation null writes the key with null, and this line reads it
                        // back as null unchanged.
                        __currentLocation = bundle.get("currentLocation") as Location?
                    } else {
                        throw UnsupportedOperationException(Location::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    // The key itself is still mandatory, so a bundle that lacks currentLocation
                    // throws even though null would be an acceptable value.
                    throw IllegalArgumentException("Required argument \"currentLocation\" is missing and does not have an android:defaultValue")
                }
                return SetFixedAddressFragmentArgs(__voucherDestinations, __currentLocation)
            }

            @JvmStatic
            fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SetFixedAddressFragmentArgs {
                val __voucherDestinations : VoucherDestinations?
                if (savedStateHandle.contains("voucherDestinations")) {
                    if (Parcelable::class.java.isAssignableFrom(VoucherDestinations::class.java) ||
                            Serializable::class.java.isAssignableFrom(VoucherDestinations::class.java)) {
                        __voucherDestinations = savedStateHandle.get<VoucherDestinations?>("voucherDestinations")
                        if (__voucherDestinations == null) {
                            throw IllegalArgumentException("Argument \"voucherDestinations\" is marked as non-null but was passed a null value")
                        }
                    } else {
                        throw UnsupportedOperationException(VoucherDestinations::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"voucherDestinations\" is missing and does not have an android:defaultValue")
                }
                val __currentLocation : Location?
                if (savedStateHandle.contains("currentLocation")) {
                    if (Parcelable::class.java.isAssignableFrom(Location::class.java) ||
                            Serializable::class.java.isAssignableFrom(Location::class.java)) {
                        __currentLocation = savedStateHandle.get<Location?>("currentLocation")
                    } else {
                        throw UnsupportedOperationException(Location::class.java.getName() +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"currentLocation\" is missing and does not have an android:defaultValue")
                }
                return SetFixedAddressFragmentArgs(__voucherDestinations, __currentLocation)
            }
        }
    }
