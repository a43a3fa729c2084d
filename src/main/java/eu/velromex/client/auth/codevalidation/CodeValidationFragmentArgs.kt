/*
 * Holds the five arguments of the code validation screen and converts them to and from a Bundle or
 * a SavedStateHandle under the same string keys. toBundle and toSavedStateHandle write every
 * field, and fromBundle and fromSavedStateHandle read them back. The read methods throw
 * IllegalArgumentException when any key is absent, so every key must be present even when its
 * value is null. phoneNumber and emailAddress may hold null, but deleteReasons may not.
 */
package eu.velromex.client.auth.codevalidation

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * The key strings in all four conversions match these property names, so renaming one side without
 * the other breaks the round trip.
 */
data class CodeValidationFragmentArgs(
        val phoneNumber: String?,
        val emailAddress: String?,
        val code: Int,
        val requestType: Int,
        val deleteReasons: String
) : NavArgs {
    /**
     * putString with a null phoneNumber or emailAddress still stores the key, so containsKey stays
     * true and fromBundle accepts the null value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("emailAddress", this.emailAddress)
        result.putInt("code", this.code)
        result.putInt("requestType", this.requestType)
        result.putString("deleteReasons", this.deleteReasons)
        return result
    }

    /**
     * Null values are stored under their keys as well, so contains stays true for
     * fromSavedStateHandle.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("phoneNumber", this.phoneNumber)
        result.set("emailAddress", this.emailAddress)
        result.set("code", this.code)
        result.set("requestType", this.requestType)
        result.set("deleteReasons", this.deleteReasons)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CodeValidationFragmentArgs {
            // Sets the class loader before any read, so the Bundle unparcels its contents with
            // this app's classes.
            bundle.classLoader = CodeValidationFragmentArgs::class.java.classLoader
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                // getString may return null here, and the nullable field accepts it.
                __phoneNumber = bundle.getString("phoneNumber")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __emailAddress : String?
            if (bundle.containsKey("emailAddress")) {
                __emailAddress = bundle.getString("emailAddress")
            } else {
                throw IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue")
            }
            val __code : Int
            if (bundle.containsKey("code")) {
                // getInt returns 0 for a missing key, so the containsKey check above is what makes
                // code required. A stored 0 and an absent key therefore end differently.
                __code = bundle.getInt("code")
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            val __requestType : Int
            if (bundle.containsKey("requestType")) {
                __requestType = bundle.getInt("requestType")
            } else {
                throw IllegalArgumentException("Required argument \"requestType\" is missing and does not have an android:defaultValue")
            }
            val __deleteReasons : String?
            if (bundle.containsKey("deleteReasons")) {
                // A present key that holds null is rejected here, unlike phoneNumber and
                // emailAddress.
                __deleteReasons = bundle.getString("deleteReasons")
                if (__deleteReasons == null) {
                    throw IllegalArgumentException("Argument \"deleteReasons\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deleteReasons\" is missing and does not have an android:defaultValue")
            }
            return CodeValidationFragmentArgs(__phoneNumber, __emailAddress, __code, __requestType, __deleteReasons)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CodeValidationFragmentArgs {
            // Follows the same order and keys as fromBundle but reads from a SavedStateHandle,
            // where even integer keys can hold null.
            val __phoneNumber : String?
            if (savedStateHandle.contains("phoneNumber")) {
                __phoneNumber = savedStateHandle["phoneNumber"]
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            val __emailAddress : String?
            if (savedStateHandle.contains("emailAddress")) {
                __emailAddress = savedStateHandle["emailAddress"]
            } else {
                throw IllegalArgumentException("Required argument \"emailAddress\" is missing and does not have an android:defaultValue")
            }
            // Declared Int? because the handle can hold null under a present key, which the next
            // check rejects. The Bundle path needs no such check because getInt cannot return
            // null.
            val __code : Int?
            if (savedStateHandle.contains("code")) {
                __code = savedStateHandle["code"]
                if (__code == null) {
                    throw IllegalArgumentException("Argument \"code\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue")
            }
            val __requestType : Int?
            if (savedStateHandle.contains("requestType")) {
                __requestType = savedStateHandle["requestType"]
                if (__requestType == null) {
                    throw IllegalArgumentException("Argument \"requestType\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestType\" is missing and does not have an android:defaultValue")
            }
            val __deleteReasons : String?
            if (savedStateHandle.contains("deleteReasons")) {
                __deleteReasons = savedStateHandle["deleteReasons"]
                if (__deleteReasons == null) {
                    throw IllegalArgumentException("Argument \"deleteReasons\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"deleteReasons\" is missing and does not have an android:defaultValue")
            }
            // Each null case for __code, __requestType and __deleteReasons threw above, so smart
            // casts make them non-null at this call.
            return CodeValidationFragmentArgs(__phoneNumber, __emailAddress, __code, __requestType, __deleteReasons)
        }
    }
}
