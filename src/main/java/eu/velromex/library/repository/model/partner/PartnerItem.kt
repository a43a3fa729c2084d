/*
 * Groups a title, styled Spanned text, two Int values and a LocalizedUrl for one partner entry.
 */
package eu.velromex.library.repository.model.partner

import android.text.Spanned

data class PartnerItem(
    val title: String,
    val message: Spanned,
    val logo: Int,
    val url: LocalizedUrl,
    val background: Int,
)
