package eu.velromex.client.utils

/**
 * App languages; code is the ISO language code (also the key of per-language server texts) and
 * country the region used for the Locale.
 */
enum class Language(val code: String, val country: String) {
    Romana("ro", "RO"),
    English("en", "US");

    companion object {
        /**
         * Any code other than a known one, including an empty one, gives English.
         */
        fun fromString(code: String): Language =
            values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: English
    }
}
