package eu.velromex.client.utils

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import androidx.annotation.DrawableRes
import androidx.core.text.inSpans
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.account.DiscountType
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.CardType
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.Voucher

/**
 * Icon of a payment method; a null method is shown as cash.
 */
@DrawableRes
fun PaymentMethod?.getIcon(): Int = when (this) {
    is Card -> R.drawable.ic_credit_card
    is Voucher -> R.drawable.ic_gift
    else -> R.drawable.ic_cash
}

/**
 * Short title: card alias and last digits, voucher company or notes, or cash; the business
 * profile is named after it.
 */
fun PaymentMethod?.getTitle(context: Context, paymentProfile: PaymentProfile?): SpannedString {
    val title = when (this) {
        is Card -> "${if (type == CardType.CORPORATE) company ?: alias else alias} •••• ${number.takeLast(4)}"
        is Voucher -> listOfNotNull(
            context.getString(R.string.filter_payment_method_list_name_voucher),
            company ?: notes
        ).joinToString(" ")
        else -> context.getString(R.string.filter_payment_method_list_name_cash)
    }
    return SpannedString(
        if (paymentProfile == PaymentProfile.BUSINESS) "$title (${context.getString(R.string.payment_type_tab_company)})"
        else title
    )
}

/**
 * The title in bold, as shown in the order details.
 */
fun PaymentMethod.getTitleLong(context: Context, paymentProfile: PaymentProfile): SpannedString =
    SpannedString(SpannableStringBuilder().inSpans(StyleSpan(Typeface.BOLD)) {
        append(getTitle(context, paymentProfile))
    })

/**
 * The discount that a campaign gives to this card's issuer, e.g. "-10%" or "-5 RON"; null when no
 * campaign covers the payment method.
 */
fun List<DiscountCampaign>?.getDiscountShortTitle(paymentMethod: PaymentMethod?): String? {
    val card = paymentMethod as? Card ?: return null
    val campaign = this?.firstOrNull { it.cardType == card.issuer } ?: return null
    val amount = campaign.amount.let { if (it % 1f == 0f) it.toInt().toString() else it.toString() }
    return when (campaign.type) {
        DiscountType.Commission -> "-$amount%"
        DiscountType.Flatrate -> "-$amount ${ClientApplication.resourceProvider.getString(R.string.currency_ron)}"
    }
}

/**
 * The banner text: the campaigns' titles, one a line; null without campaigns.
 */
fun List<DiscountCampaign>?.getDiscountLongTitle(): String? =
    this?.takeIf { it.isNotEmpty() }?.joinToString("\n") { it.title }
