/*
 * Maps network history DTOs to repository models. toOrderHistoryItem converts each nested DTO with
 * its model-package converter and converts the fare with toOrderFare. Nested DTOs that are null
 * stay null. The file-level JvmName fixes the Java class name under which these top-level
 * functions are called from Java.
 */
@file:JvmName("OrderHistoryItemKt")

package eu.velromex.library.repository.model.history

import eu.velromex.library.network.dto.history.OrderFareDto
import eu.velromex.library.network.dto.history.OrderHistoryItemDto
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.toAddressList
import eu.velromex.library.repository.model.order.toOrderClient
import eu.velromex.library.repository.model.order.toOrderDriver
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.OrderState
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.toCard
import eu.velromex.library.repository.model.payment.toVoucher

/**
 * Arguments are positional, so they must follow the parameter order of OrderFare's constructor.
 */
fun OrderFareDto.toOrderFare() = OrderFare(
    estimate,
    computed,
    reported,
    discountTotal,
    tips,
    cancelFee,
    extraUrbanTax,
    minFare,
    driverCharge
)

/**
 * Arguments are positional in OrderHistoryItem's declared order, with id becoming orderId and ts
 * becoming timeStamp. If OrderState.from returns null for the DTO's state, the !! makes conversion
 * throw NullPointerException.
 */
fun OrderHistoryItemDto.toOrderHistoryItem(): OrderHistoryItem = OrderHistoryItem(
    id,
    client?.toOrderClient(),
    driver?.toOrderDriver(),
    pickup?.toAddress(),
    destination?.toAddress(),
    stops?.toAddressList(),
    OrderState.from(state)!!,
    rating,
    ts,
    fare?.toOrderFare(),
    PaymentType.fromString(paymentType),
    card?.toCard(),
    voucher?.toVoucher(),
    billingCompanyId,
    invoiceUrl,
    OrderDriverType.from(driverType),
    tipEnabled
)
