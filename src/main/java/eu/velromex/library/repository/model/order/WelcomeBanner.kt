package eu.velromex.library.repository.model.order

import java.io.Serializable

/**
 * Holds the same banner text in two languages, both required.
 */
data class WelcomeBanner(val en: String, val ro: String) : Serializable
