/*
 * Converts an outgoing OrderRequest into the OrderRequestDto sent over the network, and turns the
 * server's OrderRequestResponseDto back into an OrderRequestResponse.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.order.OrderRequestDto
import eu.velromex.library.network.dto.order.OrderRequestResponseDto
import eu.velromex.library.repository.model.payment.toCardDto
import eu.velromex.library.repository.model.payment.toVoucherDto

/**
 * Nullable parts stay null rather than getting defaults. The payment method is sent as its
 * toString() in lowercase, and the options are sent as a list of their value fields.
 */
fun OrderRequest.toOrderRequestDto(): OrderRequestDto {
    return OrderRequestDto(
        pickup = pickup?.toAddressDto(),
        destination = destination?.toAddressDto(),
        stops = stops?.toAddressDtoList(),
        notes = notes,
        orderType = orderType.value,
        paymentMethod = paymentMethod?.toString()?.lowercase(),
        options = options?.map { it.value },
        card = card?.toCardDto(),
        voucher = voucher?.toVoucherDto(),
        flavor = flavour,
        billingCompanyId = billingCompanyId
    )
}

fun OrderRequestResponseDto.toOrderRequestResponse(): OrderRequestResponse {
    return OrderRequestResponse(
        requestId = requestId,
        status = status
    )
}
