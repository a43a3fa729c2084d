/*
 * Loads the androidlibrary native library once and exposes two strings returned by native code.
 */
package eu.velromex.library.system.security

object Keys {

    init {
        System.loadLibrary("androidlibrary")
    }

    external fun mAK(): String
    external fun mSK(): String
}
