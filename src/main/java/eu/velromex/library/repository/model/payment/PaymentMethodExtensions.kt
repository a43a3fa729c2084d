/*
 * Converts cards and vouchers between network DTOs, domain models and stored DAO rows, and decides
 * whether a payment method can be selected.
 */
@file:JvmName("PaymentMethodKt")

package eu.velromex.library.repository.model.payment

import eu.velromex.library.network.dto.payment.CardDto
import eu.velromex.library.network.dto.payment.VoucherDto
import eu.velromex.library.storage.dao.VoucherDao

/**
 * Only personal cards and cash are selectable. Vouchers, other card types and any other subtype
 * return false.
 */
fun PaymentMethod.canBeSelected(): Boolean {
    return when (this) {
        is Voucher -> false
        is Card -> this.type == CardType.PERSONAL
        is Cash -> true
        else -> false
    }
}

fun CardDto.toCard(): Card {
    return Card(alias = alias, number = pan, issuer = CardIssuer.fromCardIssuer(cardIssuer), active = active, activeForBusiness = activeForBusiness, id = id, isBlocked = isBlocked, isExpired = isExpired, company = company, type = CardType.fromString(type))
}

/**
 * The active argument lets a caller build a DTO with a changed active state. The issuer name is
 * lowercased for the DTO.
 */
fun Card.toCardDto(active: Boolean = this.active): CardDto {
    return CardDto(alias = alias, cardIssuer = issuer.issuer.lowercase(), pan = number, active = active, activeForBusiness = activeForBusiness, id = id, isBlocked = isBlocked, isExpired = isExpired, company = company, type = type.value)
}

fun Voucher.toVoucherDto(): VoucherDto {
    return VoucherDto(id, type.value, value, company, notes, expiration, valueTripFixed, destinationTariffId, limitEnabled)
}

/**
 * The DAO keeps only six fields, so valueTripFixed, destinationTariffId and limitEnabled are
 * dropped here.
 */
fun VoucherDto.toVoucherDao(): VoucherDao {
    return VoucherDao(id, type, value, company, notes, expiration)
}

fun VoucherDto.toVoucher(): Voucher {
    return Voucher(id, VoucherType.fromValue(type), value, company, notes, expiration, valueTripFixed = valueTripFixed, destinationTariffId = destinationTariffId, limitEnabled = limitEnabled)
}

/**
 * Those three dropped fields are not passed, so a voucher read back from storage gets whatever
 * Voucher supplies when they are omitted.
 */
fun VoucherDao.toVoucher(): Voucher {
    return Voucher(id, VoucherType.fromValue(type), value, company, notes, expiration)
}
