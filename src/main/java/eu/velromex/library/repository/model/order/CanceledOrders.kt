/*
 * Converts canceled-order DTOs into models and renders a canceled order as user-facing text. The
 * response DTO becomes a CanceledOrdersResponse. Its list passes through toCanceledOrderList, and
 * each item passes through toCanceledOrder, which parses the raw reason with
 * OrderRequestCanceledReason.from. getCancelReasonText supplies the headline of the centered
 * spanned text built by getCanceledOrderSpannedText. getCancelReasonTextForPrinter supplies a
 * variant without diacritics.
 */
package eu.velromex.library.repository.model.order

import android.text.Layout
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AlignmentSpan
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.scale

import eu.velromex.library.network.dto.keepalive.CanceledOrderDto
import eu.velromex.library.network.dto.keepalive.FetchCanceledOrdersResponseDto
import eu.velromex.library.repository.model.account.toVehicleModel

/**
 * Only CanceledByDriver and ClientNotShow get a specific message; every other reason, including a
 * null one, falls back to the generic text.
 */
fun CanceledOrder.getCancelReasonText(): String {
    return when (this.cancelReason) {
        OrderRequestCanceledReason.CanceledByDriver -> {
            "Ne pare rău, dar șoferul a anulat comanda din motive personale"
        }
        OrderRequestCanceledReason.ClientNotShow -> {
            "Ne pare rău, dar șoferul a anulat comanda pentru că nu a găsit clientul la adresa"
        }
        else -> "Comandă anulată"
    }
}

/**
 * Same three cases as getCancelReasonText, but written without diacritics and with a fixed line
 * break inside each specific message.
 */
fun CanceledOrder.getCancelReasonTextForPrinter(): String {
    return when (this.cancelReason) {
        OrderRequestCanceledReason.CanceledByDriver -> "Soferul a anulat comanda\ndin motive personale"
        OrderRequestCanceledReason.ClientNotShow -> "Soferul a anulat comanda\npentru ca nu a gasit clientul la adresa"
        else -> "Comanda anulata"
    }
}

/**
 * The result stacks the reason, an optional request id, the call sign and the plate number,
 * separated by blank lines; debug true adds the id as "#" followed by the number.
 */
fun CanceledOrder.getCanceledOrderSpannedText(debug: Boolean = false): SpannedString {
    return buildSpannedString {
        append("\n")
        // The reason is scaled to 1.2 times the base size, smaller than the 1.5 used for the call
        // sign and plate values.
        scale(1.2f) {
            append(this@getCanceledOrderSpannedText.getCancelReasonText())
        }
        if (debug) {
            append("\n")
            append("#${this@getCanceledOrderSpannedText.requestId}")
        }

        append("\n\n")
        append("Indicativ: \n")
        bold {
            scale(1.5f) {
                // A car number of 0 marks a "Ride" vehicle
                val carNumber =
                    if (this@getCanceledOrderSpannedText.vehicle?.carNumber == 0) "Ride"
                    else this@getCanceledOrderSpannedText.vehicle?.carNumber.toString()
                append(carNumber)
            }
        }

        append("\n\n")
        append("Număr înmatriculare: \n")
        bold {
            scale(1.5f) {
                append(this@getCanceledOrderSpannedText.vehicle?.plateNumber.toString())
            }
        }

        append("\n")

        // Set last, over 0 to length, so the center alignment covers every paragraph appended
        // above.
        setSpan(
            AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

fun FetchCanceledOrdersResponseDto.toCanceledOrdersResponse(): CanceledOrdersResponse {
    return CanceledOrdersResponse(
        count = this.count,
        canceledOrders = this@toCanceledOrdersResponse.canceledOrders?.toCanceledOrderList(),
        hasOngoingOrders = this.hasOngoingOrders
    )
}

fun CanceledOrderDto.toCanceledOrder(): CanceledOrder {
    return run {
        CanceledOrder(
            requestId = requestId,
            cancelByDriver = cancelByDriver,
            cancelReason = OrderRequestCanceledReason.from(cancelReason),
            vehicle = vehicle?.toVehicleModel()
        )
    }
}

/**
 * Builds a new list in source order, one CanceledOrder per DTO; an empty input gives an empty
 * list.
 */
fun ArrayList<CanceledOrderDto>.toCanceledOrderList(): ArrayList<CanceledOrder> {
    return run {
        val canceledOrders = ArrayList<CanceledOrder>()
        forEach {
            canceledOrders.add(it.toCanceledOrder())
        }

        canceledOrders
    }
}
