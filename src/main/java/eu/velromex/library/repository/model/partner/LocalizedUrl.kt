/*
 * Holds two required URL strings, one in the en field and one in the ro field.
 */
package eu.velromex.library.repository.model.partner

data class LocalizedUrl(
    val en: String,
    val ro: String,
)
