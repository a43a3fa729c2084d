/*
 * Builds OilCard models from DTOs, giving every card the same topUpMinVal. A null list gives an
 * empty list.
 */
@file:JvmName("OilCardKt")

package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.OilCardDto

fun List<OilCardDto>?.toOilCards(topUpMinVal: Float): List<OilCard> {
    return this?.map { OilCard(it.id, it.issuer, it.active, it.reason, OilCardStatus.fromObject(it), topUpMinVal) } ?: emptyList()
}
