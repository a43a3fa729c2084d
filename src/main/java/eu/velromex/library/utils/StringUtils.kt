/*
 * Provides small string and EditText helpers. They cover an uppercase MD5 hex digest, email and
 * phone checks using Android's Patterns, and a non-blank input check. spanFormat applies
 * printf-style substitution to a CharSequence while keeping the styling of Spanned arguments. The
 * remaining helpers format metres as kilometres and strip combining marks.
 */
package eu.velromex.library.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.util.Patterns
import android.widget.EditText
import java.io.IOException
import java.security.MessageDigest
import java.text.Normalizer
import java.util.Locale
import java.util.regex.Pattern

fun String.toMD5(): String {
    // The 16-byte digest becomes 32 hex characters.
    val bytes = MessageDigest.getInstance("MD5").digest(this.toByteArray())
    return bytes.toHex().uppercase(Locale.ROOT)
}

@Throws(IOException::class)
fun ByteArray.toHex(): String {
    // Each byte is formatted as its unsigned value in two lowercase hex digits, so -1 becomes
    // "ff".
    return joinToString("") { "%02x".format(it) }
}

fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun String.isValidPhone(): Boolean {
    return Patterns.PHONE.matcher(this).matches()
}

fun EditText.isCompleted(): Boolean {
    // Input that is empty or contains only whitespace counts as not completed.
    return !text.toString().isBlank()
}

/**
 * SpannedStringFormat, used to apply formatting to a string send to translate
 * Very useful to make text bold / underline / italic ...

 * @input locale to be used by String.format
 * @input args valid entries to replace in the string. These also can be Spanned
 */
fun CharSequence?.spanFormat(locale: Locale? = null, vararg args: Any?): SpannedString {
    // Group 1 holds an explicit "n$" index, "<", or nothing. Group 2 holds flags, width and
    // precision. Group 3 holds the conversion character, or a t/T pair for dates.
    val REGEX =
        "%([0-9]+\\$|<?)([^a-zA-z%]*)([[a-zA-Z%]&&[^tT]]|[tT][a-zA-Z])"
    val pattern = Pattern.compile(REGEX)

    val result = SpannableStringBuilder(this)

    var cur = 0
    var autoNumber = -1
    while (cur < result.length) {
        // Each search starts at cur, which lies past the previous replacement, so inserted text is
        // never parsed again.
        val matcher = pattern.matcher(result)
        if (!matcher.find(cur)) {
            break
        }

        val fmtStart = matcher.start()
        val fmtEnd = matcher.end()
        val argIndexGroup = matcher.group(1)
        val flagGroup = matcher.group(2)
        val conversionGroup = matcher.group(3)

        val replacement: CharSequence
        if (conversionGroup == "%") {
            replacement = "%"
        } else if (conversionGroup == "n") {
            replacement = "\n"
        } else {
            val argIndex: Int
            if (argIndexGroup.isEmpty()) {
                // For "%s %<s %2$s", the first %s takes index 0, %<s reuses 0, and %2$s takes
                // index 1.
                argIndex = ++autoNumber
            } else if (argIndexGroup == "<") {
                argIndex = autoNumber
            } else {
                // explicit "n$" index; does not advance the automatic numbering
                argIndex = Integer.parseInt(argIndexGroup.substring(0, argIndexGroup.length - 1)) - 1
            }
            val arg = args[argIndex]

            val FLAG = "s"
            // A Spanned argument used with %s is inserted directly so its spans survive. Any other
            // argument goes through String.format using only this one specifier.
            if (conversionGroup == FLAG && arg is Spanned) {
                replacement = arg
            } else if (locale == null) {
                replacement = String.format("%$flagGroup$conversionGroup", arg)
            } else {
                replacement = String.format(locale, "%$flagGroup$conversionGroup", arg)
            }
        }

        result.replace(fmtStart, fmtEnd, replacement)
        cur = fmtStart + replacement.length
    }

    return SpannedString(result)
}

fun formatMetersToKm(meters: Float): String {
    // 2000 gives "2.0km" through Float's toString. 1500 takes the else branch and gives "1.5km",
    // with the decimal separator of the default locale.
    return if (meters % 1000f == 0f) {
        "${meters / 1000f}km"
    } else {
        "${String.format("%.01f", meters / 1000)}km"
    }
}

fun String.removeNonSpacingMarks(): String {
    // NFD splits "é" into "e" plus a combining acute accent. The \p{Mn} regex then removes the
    // accent, leaving "e".
    val normalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    val regex = "\\p{Mn}+".toRegex()
    return normalizedString.replace(regex, "")
}
