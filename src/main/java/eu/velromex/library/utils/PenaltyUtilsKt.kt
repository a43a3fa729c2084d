/*
 * Builds Android text for transfer penalties. getThresholdText makes one bullet line holding a
 * time and a bold amount; the time is startTs plus the penalty threshold, formatted by TimeUtils.
 * getPenaltyInfoSpannedString stacks a chosen intro string, one such line per distinct non-zero
 * amount and, when driver is false, a bold base fee followed by its label.
 * getCancelPenaltySpannedString returns plain formatted text.
 */
@file:JvmName("PenaltyUtilsKt")

package eu.velromex.library.utils

import android.graphics.Typeface.BOLD
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.style.StyleSpan
import eu.velromex.library.R
import eu.velromex.library.repository.model.transfer.Penalty
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel

fun Penalty.getThresholdText(startTs: Int): SpannedString {
    val startTime = startTs + threshold
    val formattedTime = TimeUtils.getShortFormattedTime(startTime)
    // String.format uses the default locale, so the decimal separator follows the device settings.
    val formattedPenaltyAmount = "%.2f LEI".format(amount)
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append("• ")
    spannableStringBuilder.append(SystemUtils.getStringRes(R.string.transfer_penalty_started_from) + " ")
    spannableStringBuilder.append(formattedTime)
    spannableStringBuilder.append(" - ")
    // The start argument is read before the also block appends, so the bold covers just the
    // amount. For example, a length of 20 plus a nine-character amount gives a span from 20 to 29.
    spannableStringBuilder.setSpan(
        StyleSpan(BOLD),
        spannableStringBuilder.length,
        spannableStringBuilder.also { it.append(formattedPenaltyAmount) }.length,
        SPAN_INCLUSIVE_EXCLUSIVE
    )
    return SpannedString(spannableStringBuilder)
}

fun TransferPenaltiesListModel.getPenaltyInfoSpannedString(
    startTs: Int,
    informative: Boolean,
    driver: Boolean = false
): SpannedString {
    val spannableStringBuilder = SpannableStringBuilder()
    spannableStringBuilder.append(
        SystemUtils.getStringRes(
            if (informative) {
                if (driver) {
                    R.string.transfer_cancel_penalty_info_client
                } else {
                    R.string.transfer_cancel_penalty_info_driver
                }
            } else {
                if (driver) R.string.transfer_penalty_info_driver else R.string.transfer_penalty_info_client
            }
        )
    )
    spannableStringBuilder.append("\n\n")
    // The current penalty comes first, then the list, with null treated as empty; zero amounts are
    // dropped.
    val allPenalties: MutableList<Penalty> = mutableListOf(currentPenalty)
    allPenalties.addAll(penalties.orEmpty())
    allPenalties.removeIf { penalty -> penalty.amount == 0f }
    // A descending sort on the negated threshold orders by ascending threshold, so distinctBy
    // keeps the earliest threshold for each amount, and the result is then ordered by amount.
    // Example: (1800, 50), (3600, 50), (7200, 100) as (threshold, amount) yields (1800, 50),
    // (7200, 100).
    val uniquePenalties = allPenalties.sortedByDescending {
        it.threshold * -1
    }.distinctBy {
        it.amount
    }.sortedBy {
        it.amount
    }
    for (individualPenalty in uniquePenalties) {
        val thresholdString = individualPenalty.getThresholdText(startTs)
        spannableStringBuilder.append(thresholdString)
        spannableStringBuilder.append("\n\n")
    }

    if (!driver) {
        val baseFee = "+ %.2f LEI ".format(baseFee)

        spannableStringBuilder.setSpan(
            StyleSpan(BOLD),
            spannableStringBuilder.length,
            spannableStringBuilder.also { it.append(baseFee) }.length,
            SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.append(SystemUtils.getStringRes(R.string.transfer_base_commission_fee))
    }

    return SpannedString(spannableStringBuilder)
}

fun TransferPenaltiesListModel.getCancelPenaltySpannedString(driver: Boolean = false): String {
    // The driver text takes only the current amount, while the client text takes it plus the base
    // fee.
    return if (driver) {
        String.format(
            SystemUtils.getStringRes(R.string.transfer_cancel_penalty_driver),
            currentPenalty.amount
        )
    } else {
        String.format(
            SystemUtils.getStringRes(R.string.transfer_cancel_penalty_client),
            currentPenalty.amount,
            baseFee
        )
    }
}
