/*
 * Turns transfer data into display strings, styled texts and colors for the client UI. Styled
 * texts are built in a SpannableStringBuilder, with bold and size spans over only the value part,
 * and are returned as an immutable SpannedString. Strings come from
 * ClientApplication.resourceProvider or from a passed Context, and color resource IDs become ARGB
 * ints through ContextCompat. The functions keep no state of their own and only read ServerTime,
 * their arguments and a LiveData value.
 */
package eu.velromex.client.utils

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData

import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.widget.BottomSheetTab
import eu.velromex.library.network.dto.transfer.TransferStatus
import eu.velromex.library.repository.model.account.VehicleModel
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.transfer.client.ClientTransferBidCostModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel
import eu.velromex.library.utils.DistanceUtils
import eu.velromex.library.utils.ServerTime
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.transfer.TransferOptionsList
import eu.velromex.library.widget.transfer.TransferRequestOptionType

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * A null distance or duration falls back to 0, so the template always receives both values. For
 * the duration, a zero hours part is hidden and a zero minutes part is shown.
 */
fun formatDistanceAndDuration(distance: Int?, duration: Int?): String = String.format(
    ClientApplication.resourceProvider.getString(R.string.transfer_distance_and_duration),
    DistanceUtils.formatDistance(distance ?: 0, true),
    TimeUtils.formatTimeShort(
        duration ?: 0,
        showHoursZero = false,
        showMinutesZero = true,
    )
)

fun ClientTransferRequestModel.formatDistanceAndDuration(): String = formatDistanceAndDuration(
    distanceAndDuration.distance,
    distanceAndDuration.duration
)

/**
 * dateTs is in seconds and is multiplied by 1000L, a Long. Multiplying in Int would overflow,
 * because present-day second timestamps times 1000 exceed the Int range. The result reads
 * "<digital time>, <formatted date>".
 */
fun formatTransferTime(hoursAndMinutes: Pair<Int, Int>, dateTs: Int) =
    "${TimeUtils.formatDigitalTime(hoursAndMinutes.first, hoursAndMinutes.second)}, ${
        TimeUtils.getFormattedDate(
            dateTs * 1000L
        )
    }"

/**
 * Builds "<pickup title> <time, date>", where the title comes from a resource and ends with a
 * space.
 */
fun getTransferTimeSpanned(hoursAndMinutes: Pair<Int, Int>, dateTs: Int): SpannedString {
    val spannable = SpannableStringBuilder()

    val titleString =
        "${ClientApplication.resourceProvider.getString(R.string.transfer_pickup_date_and_time)} "
    spannable.append(titleString)

    // Only the time part is emphasized: bold and slightly enlarged
    val timeStartLen = spannable.length
    spannable.append(formatTransferTime(hoursAndMinutes, dateTs))
    spannable.setSpan(
        RelativeSizeSpan(1.1f),
        timeStartLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        timeStartLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return SpannedString(spannable)
}

fun getTransferTimeUntilStart(dateTs: Int): SpannedString {
    // A positive difference means the start time has already passed. For example, now = 1000 and
    // dateTs = 1600 give -600, so the "starts in" title is used with 600 seconds. A difference of
    // exactly 0 still counts as "starts in".
    val diffInSeconds = ServerTime.currentTimeSeconds() - dateTs
    val titleString = ClientApplication.resourceProvider.getString(
        if (diffInSeconds <= 0) R.string.transfer_starts_in else R.string.transfer_started_since
    )

    val spannable = SpannableStringBuilder()
    spannable.append("$titleString ")

    val timeStartLen = spannable.length
    // abs() makes past and future both show an elapsed amount. showDays = false keeps long waits
    // in hours instead of splitting them into days.
    spannable.append(
        TimeUtils.formatTimeShort(
            abs(diffInSeconds),
            showDays = false,
            showHoursZero = true,
            showHoursLetter = true,
        )
    )
    // The countdown value is enlarged to 1.2x, which is more than the 1.1x used in the pickup time
    // text.
    spannable.setSpan(
        RelativeSizeSpan(1.2f),
        timeStartLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        timeStartLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return SpannedString(spannable)
}

/**
 * Any status not listed maps to the empty_string resource instead of failing.
 */
fun TransferStatus.getStringName(context: Context): String = context.getString(
    when (this) {
        TransferStatus.CREATED -> R.string.transfer_status_created
        TransferStatus.CONFIRMED -> R.string.transfer_status_confirmed
        TransferStatus.IN_PROGRESS -> R.string.transfer_status_in_progress
        TransferStatus.CANCELED -> R.string.transfer_status_canceled
        TransferStatus.TIMEOUT -> R.string.transfer_status_timeout
        TransferStatus.COMPLETED -> R.string.transfer_status_completed
        else -> R.string.empty_string
    }
)

/**
 * CREATED and IN_PROGRESS share yellow, and CONFIRMED and COMPLETED share green. Statuses outside
 * the list get gray, paired with an empty name.
 */
fun TransferStatus.getCategoryHeaderTitleAndColor(context: Context): Pair<String, Int> {
    val statusString = this.getStringName(context)
    val color = when (this) {
        TransferStatus.CREATED -> R.color.yellow
        TransferStatus.CONFIRMED -> R.color.st_green
        TransferStatus.IN_PROGRESS -> R.color.yellow
        TransferStatus.CANCELED -> R.color.st_red
        TransferStatus.TIMEOUT -> R.color.darker_gray
        TransferStatus.COMPLETED -> R.color.st_green
        else -> R.color.gray
    }

    return statusString to ContextCompat.getColor(context, color)
}

/**
 * The builder starts empty, so startLen is 0 and the color span covers the whole status name.
 */
fun TransferStatus.getCategoryHeaderSpanned(context: Context): SpannedString {
    val (statusString, color) = this.getCategoryHeaderTitleAndColor(context)

    val spannable = SpannableStringBuilder()
    val startLen = spannable.length
    spannable.append(statusString)
    spannable.setSpan(
        ForegroundColorSpan(color),
        startLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    return SpannedString(spannable)
}

/**
 * Each event type maps to a pair of color resources, which are resolved at the end.
 * Order.NextOrderStart shares the red pair with the cancellations. Unlisted events get the same
 * yellow/black pair as Transfer.Started.
 */
fun ClientEvent.getSnackbarColors(context: Context): Pair<Int, Int> {
    val colorsPair = when (this) {
        is ClientEvent.Transfer.Canceled,
        is ClientEvent.Transfer.BidCanceled,
        is ClientEvent.Order.NextOrderStart -> {
            Pair(R.color.st_red, R.color.white)
        }
        is ClientEvent.Transfer.Started,
        is ClientEvent.Chat.NextChatMessage -> {
            Pair(R.color.yellow, R.color.black)
        }
        is ClientEvent.Transfer.Timeout,
        is ClientEvent.Transfer.PreTimeout -> {
            Pair(R.color.gray, R.color.black)
        }
        is ClientEvent.Transfer.BidCreated -> {
            Pair(R.color.st_green, R.color.white)
        }
        else -> Pair(R.color.yellow, R.color.black)
    }

    return Pair(
        ContextCompat.getColor(context, colorsPair.first),
        ContextCompat.getColor(context, colorsPair.second)
    )
}

/**
 * Returns the same yellow/black pair that ClientEvent.getSnackbarColors gives chat and unlisted
 * events.
 */
fun getOrderChatSnackbarColors(context: Context): Pair<Int, Int> = Pair(
    ContextCompat.getColor(context, R.color.yellow),
    ContextCompat.getColor(context, R.color.black)
)

/**
 * Clearing first makes repeated binding replace icons instead of piling them up. For the nullable
 * ac and wifi flags, null and false both skip the icon. The child seat icon carries its count and
 * appears only when the count is above 0.
 */
fun TransferOptionsList.addVehicleOptions(vehicle: VehicleModel) {
    clearAllOptions()
    vehicle.ac?.takeIf { it }?.let { addVehicleOption(R.drawable.ic_option_ac_24) }
    vehicle.wifi?.takeIf { it }?.let { addVehicleOption(R.drawable.ic_option_wifi_24) }
    vehicle.childSeatCount?.takeIf { it > 0 }?.let {
        addVehicleOption(R.drawable.ic_option_child_seat_24, it)
    }
}

/**
 * Options are added in the order passengers, baggage, child seats. Any count of zero or less is
 * omitted, so a transfer with all counts at 0 leaves the list empty.
 */
fun TransferOptionsList.addTransferRequestOptions(transfer: ClientTransferModel) {
    clearAllOptions()
    transfer.passengersCount.takeIf { it > 0 }?.let {
        addTransferRequestOption(TransferRequestOptionType.Passengers, it)
    }
    transfer.baggagesCount.takeIf { it > 0 }?.let {
        addTransferRequestOption(TransferRequestOptionType.Baggage, it)
    }
    transfer.childSeatCount.takeIf { it > 0 }?.let {
        addTransferRequestOption(TransferRequestOptionType.ChildSeats, it)
    }
}

/**
 * A null cost yields empty text, so callers can bind without a null check. Only the number is bold
 * and enlarged to 1.2x. The currency label after it stays plain.
 */
fun ClientTransferBidCostModel?.getEffectiveText(context: Context): SpannedString {
    if (this == null) {
        return SpannedString("")
    }

    val spannable = SpannableStringBuilder()

    val valueLen = spannable.length
    // "%.2f" always shows two decimals, for example 12.5 becomes "12.50". The decimal separator
    // follows the default locale.
    val valueString = String.format("%.2f", effective).toString()
    spannable.append(valueString)
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        valueLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannable.setSpan(
        RelativeSizeSpan(1.2f),
        valueLen,
        spannable.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    spannable.append(" ")
    spannable.append(context.getString(R.string.currency_ron))

    return SpannedString(spannable)
}

fun ClientTransferBidCostModel?.getDriverBidText(context: Context): SpannedString {
    if (this == null) {
        return SpannedString("")
    }

    val spannable = SpannableStringBuilder()

    // Same number and currency layout as getEffectiveText, but with no spans.
    spannable.append(String.format("%.2f", bid).toString())
    spannable.append(" ")
    spannable.append(context.getString(R.string.currency_ron))

    return SpannedString(spannable)
}

fun ClientTransferBidCostModel?.getCommissionText(context: Context): SpannedString {
    if (this == null) {
        return SpannedString("")
    }

    val spannable = SpannableStringBuilder()

    // The percentage is rounded to a whole number before formatting, so 12.6 becomes "13.00 %".
    spannable.append(String.format("%.2f", commissionPercentage.roundToInt().toFloat()).toString())
    spannable.append(" %")

    return SpannedString(spannable)
}

/**
 * True only when the bids list is non-null and holds at least one bid.
 */
fun ClientTransferDetailsModel?.getBidsCountVisibility(): Boolean =
    this?.bids.orEmpty().count() > 0

/**
 * A null list gives "". A non-null empty list reaches the plural branch and is formatted with 0. A
 * single bid uses the singular string as is, without a number. For example, 3 bids fill the plural
 * template with 3.
 */
fun ClientTransferDetailsModel?.getBidsCountText(context: Context): String {
    val bidsCount = this?.bids.orEmpty().count()

    return when {
        this?.bids == null -> ""
        bidsCount == 1 -> context.getString(R.string.transfer_bids_count_singular)
        else -> context.getString(R.string.transfer_bids_count_plural)
            .format(bidsCount)
    }
}

/**
 * The !! makes these calls throw when the LiveData holds no value yet, so they need a tab to have
 * been set first.
 */
fun LiveData<BottomSheetTab>.isTaxi(): Boolean = this.value!!.isTaxi()
fun LiveData<BottomSheetTab>.isTransfer(): Boolean = this.value!!.isTransfer()
/**
 * Plain equality against the two BottomSheetTab values. A tab that matches neither returns false
 * from both checks.
 */
fun BottomSheetTab.isTaxi(): Boolean = this == BottomSheetTab.Taxi
fun BottomSheetTab.isTransfer(): Boolean = this == BottomSheetTab.Transfer
