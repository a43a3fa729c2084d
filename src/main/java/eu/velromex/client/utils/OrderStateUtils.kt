/*
 * Extension helpers that turn order, driver, fare, address and tariff data into text and styling
 * for the client UI. Order states map to string resources, colors and header drawables, and a few
 * predicates decide whether an order can be rated or canceled. History items become clamped fare
 * amounts, addresses with HH:mm times, and payment titles. Price helpers build spanned text from
 * amounts. priceText() is the base unit that cost estimates, bids and estimate ranges build on,
 * while formatTariffMinMax styles tariff ranges itself.
 */
package eu.velromex.client.utils

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat

import app.rive.runtime.kotlin.RiveAnimationView

import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.account.VehicleModel
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.DriversNearbyTariff
import eu.velromex.library.repository.model.order.Estimate
import eu.velromex.library.repository.model.order.OrderDriver
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderRequestCanceledReason
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.repository.model.order.RequestSequence
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.Voucher
import eu.velromex.library.repository.model.payment.VoucherType
import eu.velromex.library.utils.round

import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * nextOrderIndex only matters for ClientOnBoard: 0, 1 and 2 pick a stop text, and any other value,
 * including null, picks the destination text. A null state shares the idle text with Unknown and
 * Idle.
 */
fun OrderState?.stringResId(nextOrderIndex: Int?): Int {
    return when (this) {
        null, OrderState.Unknown, OrderState.Idle -> R.string.st_idle
        OrderState.WaitingDrivers -> R.string.st_waiting_drivers
        OrderState.DriversAnnounced -> R.string.st_pending_drivers

        OrderState.Timeout -> R.string.st_timeout
        OrderState.OnWayToClient -> R.string.st_on_way_to_client
        OrderState.ArrivedAtPickup -> R.string.st_pickup
        // While on board, the text names the next stop the ride is heading to
        OrderState.ClientOnBoard -> when (nextOrderIndex) {
            0 -> R.string.st_client_onboard_first_stop
            1 -> R.string.st_client_onboard_second_stop
            2 -> R.string.st_client_onboard_third_stop
            else -> R.string.st_client_onboard_destination
        }
        OrderState.Canceled -> R.string.st_canceled

        OrderState.Payment, OrderState.Destination -> R.string.st_destination
    }
}

fun OrderState?.string(): String {
    // Passes a null index, so ClientOnBoard here always resolves to the destination text, never a
    // stop text.
    return ClientApplication.resourceProvider.getString(stringResId(null))
}

fun OrderState?.string(
    requestSequence: RequestSequence?,
    nextOrderIndex: Int?,
): String {
    // An upcoming sequence overrides the state entirely, so even a canceled or finished state
    // shows the upcoming label.
    return if (requestSequence == RequestSequence.Upcoming) {
        ClientApplication.resourceProvider.getString(R.string.order_status_upcoming)
    } else {
        ClientApplication.resourceProvider.getString(this.stringResId(nextOrderIndex))
    }
}

fun OrderState?.textColorId(): Int {
    return when (this) {
        // The three waiting states and a null state share orange. ClientOnBoard, Payment and
        // Destination share green.
        null, OrderState.Unknown, OrderState.Idle, OrderState.WaitingDrivers, OrderState.DriversAnnounced -> R.color.st_orange
        OrderState.Timeout -> R.color.st_burgundi
        OrderState.OnWayToClient -> R.color.st_blue
        OrderState.ArrivedAtPickup -> R.color.st_yellow
        OrderState.ClientOnBoard -> R.color.st_green
        OrderState.Canceled -> R.color.st_red
        OrderState.Payment, OrderState.Destination -> R.color.st_green
    }
}

fun OrderState?.textColorRunningId(): Int {
    return when (this) {
        // White is the default for every state, null included, except ClientOnBoard, which uses
        // the main text color.
        OrderState.ClientOnBoard -> R.color.text_main
        else -> R.color.white
    }
}

fun OrderState?.backgroundDrawable(context: Context): Drawable? {
    // Any state not listed, including null, falls back to the same green drawable as
    // ArrivedAtPickup.
    return when (this) {
        OrderState.OnWayToClient ->
            ContextCompat.getDrawable(context, R.drawable.bg_cyan_top_rounded)

        OrderState.ArrivedAtPickup ->
            ContextCompat.getDrawable(context, R.drawable.bg_green_top_rounded)

        OrderState.ClientOnBoard ->
            ContextCompat.getDrawable(context, R.drawable.bg_yellow_top_rounded)
        else -> ContextCompat.getDrawable(context, R.drawable.bg_green_top_rounded)
    }
}

/**
 * Only Destination qualifies; Payment does not yet allow rating.
 */
fun OrderState?.canBeRated(): Boolean = this == OrderState.Destination

/**
 * Relies on the declaration order of OrderState: every state declared before ClientOnBoard counts
 * as cancelable, so reordering the enum changes this result.
 */
fun OrderState.canBeCanceled(): Boolean = this.ordinal < OrderState.ClientOnBoard.ordinal

fun OrderState.isFinalized(): Boolean = this == OrderState.Destination


/**
 * Canceled orders show the reported amount with no discount subtracted, and other states show
 * reported minus discountTotal. A missing fare gives 0.0. For example, reported 30.0 with
 * discountTotal 35.0 gives -5.0, which the final line clamps to 0.0.
 */
fun OrderHistoryItem.fareCost(): Double {
    val value =
        if (state == OrderState.Canceled) {
            fare?.reported
        } else {
            fare?.let { it.reported - it.discountTotal }
        } ?: 0.0

    return if (value < 0.0) 0.0 else value
}

fun OrderHistoryItem.displayCostDetails(): Boolean {
    val reportedCost = fare?.reported ?: 0.0
    // A Destination order needs a positive reported amount to count, while a Payment order counts
    // even when its amount is zero or the fare is missing.
    val hasReportedCost = (state == OrderState.Destination && reportedCost > 0.0) || (state == OrderState.Payment)

    val isSpecialVoucher =
        (this.paymentType != PaymentType.Cash) || (this.driverType?.let { OrderDriverType.isRide(it) } == true)

    return hasReportedCost && isSpecialVoucher
}

fun OrderHistoryItem.displayCancelFee(): Boolean {
    // A null fare or a cancel fee of zero hides the fee.
    return state == OrderState.Canceled && (fare?.cancelFee ?: 0.0) > 0.0
}

/**
 * Blank or missing pickup addresses show "-", unlike the stop helpers, which return an empty
 * string.
 */
fun OrderHistoryItem?.pickupAddress(): String =
    this?.pickup?.address.takeUnless { it.isNullOrBlank() } ?: "-"

fun OrderHistoryItem?.pickupAddressTs(): String {
    // A null item, pickup or timestamp returns "" early. The timestamp is in seconds, so it is
    // multiplied by 1000 to get milliseconds for Date.
    val orderTimestamp = this?.pickup?.ts ?: return ""
    return if (orderTimestamp > 0L) {
        // Calendar uses the device default time zone, so the same timestamp can show different
        // HH:mm values on different devices. Zero or negative timestamps produce "".
        Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(orderTimestamp * 1000L)
        }.let {
            String.format("%1\$02d:%2\$02d", it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }
    } else {
        ""
    }
}

fun OrderHistoryItem?.stop1Address(): String =
    this?.stops?.getOrNull(0)?.address.takeUnless { it.isNullOrBlank() } ?: ""

fun OrderHistoryItem?.stop1AddressTs(): String {
    // Same conversion as pickupAddressTs, applied to the first stop: seconds to milliseconds, then
    // zero-padded hour and minute.
    val orderTimestamp = this?.stops?.getOrNull(0)?.ts ?: return ""
    return if (orderTimestamp > 0L) {
        Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(orderTimestamp * 1000L)
        }.let {
            String.format("%1\$02d:%2\$02d", it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }
    } else {
        ""
    }
}

fun OrderHistoryItem?.stop2Address(): String =
    this?.stops?.getOrNull(1)?.address.takeUnless { it.isNullOrBlank() } ?: ""

fun OrderHistoryItem?.stop2AddressTs(): String {
    // Same HH:mm conversion for the second stop; a missing entry or non-positive timestamp gives
    // "".
    val orderTimestamp = this?.stops?.getOrNull(1)?.ts ?: return ""
    return if (orderTimestamp > 0L) {
        Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(orderTimestamp * 1000L)
        }.let {
            String.format("%1\$02d:%2\$02d", it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }
    } else {
        ""
    }
}

fun OrderHistoryItem?.stop3Address(): String =
    this?.stops?.getOrNull(2)?.address.takeUnless { it.isNullOrBlank() } ?: ""

fun OrderHistoryItem?.stop3AddressTs(): String {
    // Same HH:mm conversion for the third stop; a missing entry or non-positive timestamp gives
    // "".
    val orderTimestamp = this?.stops?.getOrNull(2)?.ts ?: return ""
    return if (orderTimestamp > 0L) {
        Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(orderTimestamp * 1000L)
        }.let {
            String.format("%1\$02d:%2\$02d", it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }
    } else {
        ""
    }
}

fun OrderHistoryItem?.destinationAddress(): String =
    this?.destination?.address.takeUnless { it.isNullOrBlank() } ?: "-"

fun OrderHistoryItem?.destinationAddressTs(): String {
    // Same seconds-to-HH:mm conversion as the pickup time, using the destination timestamp.
    val destinationTimestamp = this?.destination?.ts ?: return ""
    return if (destinationTimestamp > 0L) {
        Calendar.getInstance(Locale.getDefault()).apply {
            time = Date(destinationTimestamp * 1000L)
        }.let {
            String.format("%1\$02d:%2\$02d", it.get(Calendar.HOUR_OF_DAY), it.get(Calendar.MINUTE))
        }
    } else {
        ""
    }
}


fun OrderHistoryItem.paymentTitle(
    context: Context,
    paymentProfile: PaymentProfile
): SpannedString {
    // A card takes precedence over a voucher, and with neither set the order is titled as cash.
    return when {
        card != null -> card!!.getTitleLong(context, paymentProfile)
        voucher != null -> voucher!!.getTitleLong(context, paymentProfile)
        else -> Cash.getTitleLong(context, paymentProfile)
    }
}

fun OrderHistoryItem.totalPaymentTitle(
    context: Context,
    paymentProfile: PaymentProfile
): String {

    // A Fixed voucher gets the plain total label without a payment title. Every other case inserts
    // paymentTitle into the placeholder of the order_total_price resource.
    return if (voucher?.type == VoucherType.Fixed) {
        ContextCompat.getString(context, R.string.order_total_price_simple)
    } else {
        String.format(
            ContextCompat.getString(context, R.string.order_total_price),
            paymentTitle(context, paymentProfile)
        )
    }
}

/**
 * Any reason not listed, including null, maps to the generic canceled text.
 */
fun OrderRequestCanceledReason?.stringResId(): Int {
    return when (this) {
        OrderRequestCanceledReason.CanceledByDriver -> R.string.request_canceled_by_driver
        OrderRequestCanceledReason.AcceptTimeout -> R.string.request_canceled_accept_timeout
        OrderRequestCanceledReason.PaymentFailed -> R.string.request_canceled_payment_failed
        else -> R.string.request_canceled
    }
}

fun OrderDriver?.getTypeAndCarNumberInfo(orderType: OrderType, context: Context): SpannedString {
    val builder = SpannableStringBuilder()
    val driverType = this?.driverType

    // Ride drivers show only a ride label with no car number. A null driver or null driverType
    // falls through to the taxi branch.
    if (this != null && driverType != null && OrderDriverType.isRide(driverType)) {
        // Default orders get the plain ride label, and every other order type gets the premium
        // ride label. Both are gray.
        if (orderType == OrderType.Default) {
            val color = ContextCompat.getColor(context, R.color.color_car_gray)
            var span = ForegroundColorSpan(color)
            var start = builder.length
            builder.append(context.getString(R.string.order_type_ride))
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            val color = ContextCompat.getColor(context, R.color.color_car_gray)
            val span = ForegroundColorSpan(color)
            val start = builder.length
            builder.append(context.getString(R.string.order_type_ride_premium))
            builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }

    } else {
        // Taxi text is "taxi label • car number". The gray span covers the whole string, and a
        // missing vehicle or car number leaves the text ending with the bullet and a space.
        val color = ContextCompat.getColor(context, R.color.color_car_gray)
        val span = ForegroundColorSpan(color)
        val start = builder.length
        builder.append(context.getString(R.string.order_type_taxi))
        builder.append(" \u2022 ")
        builder.append("${this?.vehicle?.carNumber ?: ""}")
        builder.setSpan(span, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    return SpannedString(builder)
}

fun OrderType?.getButtonText(
    taxiBidsEnabled: Boolean,
    rideBidsEnabled: Boolean,
    ridePremiumBidsEnabled: Boolean
): SpannedString {
    val builder = SpannableStringBuilder()
    // Only Vip and Default have their own texts; every other type, and null, falls back to
    // ride_available_label.
    val text = when (this) {
        OrderType.Vip -> if (ridePremiumBidsEnabled) ClientApplication.resourceProvider.getString(R.string.order_ride_select) else ClientApplication.resourceProvider.getString(
            R.string.ride_available_label
        )
        // Default with both flags, or with rides only, shows the combined taxi-and-ride text. Taxi
        // alone shows the taxi text, and neither flag shows ride_available_label.
        OrderType.Default -> if (taxiBidsEnabled && rideBidsEnabled) {
            ClientApplication.resourceProvider.getString(R.string.order_taxi_and_ride)
        } else if (taxiBidsEnabled) {
            ClientApplication.resourceProvider.getString(R.string.order_taxi)
        } else if (rideBidsEnabled) {
            ClientApplication.resourceProvider.getString(R.string.order_taxi_and_ride)
        } else {
            ClientApplication.resourceProvider.getString(R.string.ride_available_label)
        }

        else -> {
            ClientApplication.resourceProvider.getString(R.string.ride_available_label)
        }
    }
    builder.append(text)
    return SpannedString(builder)
}

fun OrderDriver?.getCarTypeAndDetails(context: Context): SpannedString {
    val builder = SpannableStringBuilder()
    val driverType = this?.driverType
    // A ride driver is always labeled with the comfort ride text; a null driver or driverType gets
    // the taxi label.
    if (this != null && driverType != null && OrderDriverType.isRide(driverType)) {
        builder.append(context.getString(R.string.order_type_ride_comfort))
    } else {
        builder.append(context.getString(R.string.order_type_taxi))
    }
    if (this != null) {
        // The vehicle suffix is appended only when the driver has a vehicle, giving "label • make
        // model • plate".
        vehicle?.let {
            builder.append(" \u2022 ")
            builder.append("${it.make} ${it.model} \u2022 ${it.plateNumber}")
        }
    }
    return SpannedString(builder)
}

fun Double?.priceText(): SpannedString {
    val builder = SpannableStringBuilder()

    // Arguments are evaluated left to right, so builder.length is read before append runs and the
    // span covers exactly the newly appended "LEI " prefix, drawn at 0.9 size.
    val currencySpan = RelativeSizeSpan(0.9f)
    builder.setSpan(
        currencySpan,
        builder.length,
        builder.append("LEI ").length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

    // The same trick bolds only the number. A null amount prints as 0.00, and the value is passed
    // through round(2) before two-decimal formatting.
    val boldSpan = StyleSpan(Typeface.BOLD)
    builder.setSpan(
        boldSpan,
        builder.length,
        builder.append(String.format("%.2f", (this ?: 0.0).round(2))).length,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    return SpannedString(builder)
}

fun getCostEstimateText(context: Context, costEstimate: Double?, discountEstimate: Double?, twoLines: Boolean = false): SpannableStringBuilder {
    // A negative difference is clamped to zero. For example, cost 25.0 with discount 5.0 gives
    // 20.0, while cost 10.0 with discount 15.0 gives 0.0.
    val newCostEstimate = ((costEstimate ?: 0.0) - (discountEstimate ?: 0.0)).let { if (it < 0.0) 0.0 else it }
    val finalString: CharSequence =
        if (newCostEstimate == costEstimate) {
            SpannableStringBuilder().apply { append(costEstimate.priceText()) }
        } else {
            // Otherwise the discounted price comes first, followed by a space or a newline
            // depending on twoLines, and then the original price.
            SpannableStringBuilder().apply {
                append(newCostEstimate.priceText())
                if (twoLines) append("\n") else append(" ")

                val span = StrikethroughSpan()
                val textStart = length

                // The original price gets the default_text color and a strikethrough over the same
                // range, which starts after the separator.
                val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.default_text))
                val colorStart = length
                append(costEstimate.priceText())
                setSpan(colorSpan, colorStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(span, textStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    return SpannableStringBuilder(finalString)
}

fun DriverBid?.getCostEstimateText(context: Context, twoLines: Boolean = false): SpannableStringBuilder {
    // A null bid shows a zero price with no strikethrough part.
    if (this == null) return SpannableStringBuilder(0.0.priceText())
    return getCostEstimateText(context, costEstimate, discountEstimate, twoLines)
}

fun getNewPriceEstimate(min: Estimate, max: Estimate) : Pair<Double, Double> {
    // Each bound is cost minus discount, clamped at zero and widened to Double. For example, cost
    // 40 and discount 50 gives 0.0.
    val minNoDiscount = min.let { it.cost - it.discount }.let { if (it < 0.0) 0.0 else it.toDouble() }
    val maxNoDiscount = max.let { it.cost - it.discount }.let { if (it < 0.0) 0.0 else it.toDouble() }
    return Pair(minNoDiscount, maxNoDiscount)
}

fun getNewPriceEstimateSpanned(min: Estimate, max: Estimate) : SpannableStringBuilder {
    val (minNoDiscount, maxNoDiscount) = getNewPriceEstimate(min, max)
    val primaryPriceCostEstimate = SpannedString(
        SpannableStringBuilder().apply {
            append("${minNoDiscount.priceText()} - ${maxNoDiscount.priceText()}")
        }
    ).let {
        // If both bounds match after clamping, a single price replaces the "min - max" range text.
        if (minNoDiscount == maxNoDiscount) {
            SpannedString(
                SpannableStringBuilder().apply {
                    append(
                        maxNoDiscount.priceText()
                    )
                }
            )
        } else {
            it
        }
    }
    return SpannableStringBuilder(primaryPriceCostEstimate)
}

fun getOldPriceEstimate(min: Estimate, max: Estimate) : Pair<Double, Double> {
    // Returns the raw costs with no discount applied, for the struck-through original range.
    val minWithout = min.let { it.cost.toDouble() }
    val maxWithout = max.let { it.cost.toDouble() }
    return Pair(minWithout, maxWithout)
}

fun getOldPriceEstimateSpanned(min: Estimate, max: Estimate) : SpannableStringBuilder {
    val (minWithoutDiscount, maxWithoutDiscount) = getOldPriceEstimate(min, max)
    val secondaryPriceCostEstimate =
        SpannedString(if (minWithoutDiscount == maxWithoutDiscount) {
            minWithoutDiscount.priceText()
        } else {
            StringBuilder().apply {
                append(minWithoutDiscount.priceText())
                append(" - ")
                append(maxWithoutDiscount.priceText())
            }
        })
    val secondaryPriceSpannable = SpannableStringBuilder(secondaryPriceCostEstimate)
    // The strikethrough spans the whole text, from index 0 to its full length.
    secondaryPriceSpannable.setSpan(
        StrikethroughSpan(),
        0,
        secondaryPriceCostEstimate.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
    return secondaryPriceSpannable
}


fun DriversNearbyTariff.getTariffSpannedString(context: Context, important: Boolean = false, bigger: Boolean = false, strikethrough: Boolean = false): SpannedString {
    // A null or negative bound becomes 0.0 before formatting.
    return formatTariffMinMax(context, min?.let { if (it < 0.0) 0.0 else it } ?: 0.0,  max?.let { if (it < 0.0) 0.0 else it } ?: 0.0, important, bigger, strikethrough )
}

fun formatTariffMinMax(context: Context, minimum: Double?, maximum: Double?, important: Boolean = false, bigger: Boolean = false, strikethrough: Boolean = false): SpannedString {
    // The "%.2f" pattern uses the default locale, so the decimal separator follows the device
    // settings.
    val min = String.format("%.2f", minimum)
    val max = String.format("%.2f", maximum)
    val currency = context.getString(R.string.currency_ron)
    val builder = SpannableStringBuilder()

    // Appends the number part to the shared builder and styles it bold, scaled by 1.3 when bigger
    // and 1.1 otherwise, with an optional strikethrough. It returns the same builder it modified.
    fun mainStyle(): SpannableStringBuilder {
        val scale = if (bigger) 1.3f else 1.1f
        var mainText = min
        val secondaryText = max
        val span = RelativeSizeSpan(scale)
        val textStart = builder.length
        val boldSpan = StyleSpan(Typeface.BOLD)
        val boldSpanStart = builder.length
        // The range collapses when both bounds format to the same text: 12.0 and 12.0 give
        // "12.00", while 10.0 and 15.0 give "10.00 - 15.00".
        if (mainText != secondaryText) mainText += " - $secondaryText"
        if (strikethrough) {
            val strikethroughSpan = StrikethroughSpan()
            val spanStart = builder.length
            builder.append(mainText)
            builder.setSpan(strikethroughSpan, spanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
           builder.append(mainText)
        }
        builder.setSpan(boldSpan, boldSpanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(span, textStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        return builder
    }
    // The important flag adds the main text color over the number part only; the currency appended
    // afterwards is never colored or bold.
    if (important) {
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_main))
        val spanStart = builder.length
        mainStyle()
        builder.setSpan(colorSpan, spanStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    } else {
        mainStyle()
    }
    builder.append(" ")
    builder.append(currency)
    return SpannedString(builder)
}

fun VehicleModel?.formattedString() : String {
    // A null model gives an empty string; otherwise the text is "make model, plate".
    return if (this != null) "$make $model, $plateNumber" else ""
}


fun PaymentMethod.isVoucherCorporate() : Boolean {
    // Any Floating voucher counts as corporate, whether or not it is corporate-fixed.
    return this is Voucher && this.type == VoucherType.Floating
}

fun PaymentMethod.isVoucherCorporateFixed() : Boolean {
    // Adds the isCorporateFixed check on top of isVoucherCorporate.
    if (this is Voucher && this.type == VoucherType.Floating && this.isCorporateFixed) {
        return true
    }
    return false
}

fun DriversNearby?.hasGuaranteedDrivers(): Boolean {
    // A non-null drivers value counts as true even when it holds no entries. A null receiver gives
    // false.
    return this?.drivers != null
}

fun DriversNearby?.hasOnlyStandardDrivers(): Boolean {
    // True only when drivers is absent but estimates exist. A null receiver gives false, because
    // both safe calls return null.
    return (this?.drivers == null && this?.estimates != null)
}

fun DriversNearby?.hasDrivers(): Boolean {
    // True if either drivers or estimates is present.
    return this?.drivers != null || this?.estimates != null
}

fun DriversNearby?.hasRideDrivers(): Boolean {
    // Combines the comfort and premium checks, both of which tolerate a null receiver.
    return this.hasRideComfortDrivers() || this.hasRidePremiumDrivers()
}

fun DriversNearby?.hasRideComfortDrivers(): Boolean {
    return this?.rideSharing?.estimates != null
}

fun DriversNearby?.hasRidePremiumDrivers(): Boolean {
    return this?.rideSharingPremium?.estimates != null
}

fun Int.getBoldText(): SpannableStringBuilder {
    // The span end comes from toString().length, which equals the digit count including any minus
    // sign. For example, -12 gives a three-character range enlarged 1.3 times and bolded.
    return SpannableStringBuilder("$this").apply {
        setSpan(RelativeSizeSpan(1.3f), 0, toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(StyleSpan(Typeface.BOLD), 0, toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

fun Address?.empty() : Boolean {
    // True only for a non-null address whose latitude or longitude is exactly zero, because the
    // product is then zero. A null address returns false.
    return this != null && this.lat * this.long == 0.0
}

fun Address?.isValidAddress() : Boolean = this?.let {
    // This value is false only when establishment is blank, destinationTariffId is missing or not
    // positive, and the address does not match the regex. A tariff id or an establishment alone is
    // enough to keep it true.
    val notOnlySpaces = !(it.establishment.isNullOrBlank() && (it.destinationTariffId ?: 0) <= 0 && !it.address.matches(Regex(".* *.*")))
    // Despite its name, this value is true only when both coordinates are nonzero.
    val hasZeroCoordinates = it.lat != 0.0 && it.long != 0.0
    notOnlySpaces && hasZeroCoordinates
} ?: false

/**
 * When an establishment is present it is prefixed to the address with a comma.
 */
fun Address.formattedString() : String = if (!this.establishment.isNullOrBlank()) "${this.establishment}, ${this.address}"
else this.address

fun RiveAnimationView.setToDriverServiceType(category: ServiceCategory) {
    // Each service category loads its own Rive car animation from raw resources.
    when (category) {
        ServiceCategory.Taxi -> {
            setRiveResource(R.raw.taxi_car)
        }
        ServiceCategory.RideComfort -> {
            setRiveResource(R.raw.ride_white_car)
        }
        ServiceCategory.RidePremium -> {
            setRiveResource(R.raw.ride_premium_car)
        }
    }
}
