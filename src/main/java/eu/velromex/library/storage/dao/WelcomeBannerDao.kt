/*
 * Holds two optional, read-only strings named en and ro in a serializable object.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class WelcomeBannerDao(
    val en: String? = null,
    val ro: String? = null
) : Serializable
