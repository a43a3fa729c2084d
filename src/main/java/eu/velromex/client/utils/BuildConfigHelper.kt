/*
 * Returns fixed build values: the version, a single flavor name and release flags. versionCode
 * strips the dots from the version name, so "2.5.4" becomes 254. The flavor checks compare against
 * that same constant, so isVelroMex is always true.
 */
package eu.velromex.client.utils

import kotlin.jvm.JvmStatic

object BuildConfigHelper {

    fun versionCode(): Int {
        return "2.5.4".replace(".", "").toInt()
    }

    fun versionName(): String {
        return "2.5.4"
    }

    @JvmStatic
    fun flavor(): String {
        return getVelroMexFlavor()
    }

    fun String?.isVelroMexFlavor(): Boolean = this == getVelroMexFlavor()

    fun getVelroMexFlavor(): String = "VelroMex"

    @get:JvmName("velroMexFlavorValue")
    val velroMexFlavor: String get() = getVelroMexFlavor()

    fun isVelroMex(): Boolean = flavor() == getVelroMexFlavor()

    @get:JvmName("isVelroMexValue")
    val isVelroMex: Boolean get() = isVelroMex()

    fun isDebug(): Boolean = false

    fun isProduction(): Boolean = true

}
