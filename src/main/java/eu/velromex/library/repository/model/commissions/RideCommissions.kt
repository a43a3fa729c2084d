/*
 * Converts commissions between the network DTO, the enum model and the string form. Reading a DTO
 * or string form decodes each code through the enums' from lookups. Writing the string form stores
 * each enum's code. A known code survives a round trip unchanged, while an unrecognized code
 * becomes null.
 */
package eu.velromex.library.repository.model.commissions

import eu.velromex.library.network.dto.commissions.RideCommissionDto

/**
 * The DTO's method field supplies the payment type; any code with no matching entry becomes null.
 */
fun RideCommissionDto.toRideCommission(): RideCommission {
    return RideCommission(
        RideCommissionDueType.from(dueType),
        RideCommissionsPaymentType.from(method),
        RideCommissionType.from(type),
        value
    )
}

/**
 * A null string stays null without a lookup; for example, type "COMISSION" becomes PERCENTAGE.
 */
fun RideCommissionDao.toRideCommission(): RideCommission {
    return RideCommission(
        dueType = dueType?.let { RideCommissionDueType.from(it) },
        paymentType = paymentType?.let { RideCommissionsPaymentType.from(it) },
        type = type?.let { RideCommissionType.from(it) },
        value = value
    )
}

/**
 * Writes each enum's code, not its name, so FIXED is stored as "FLATRATE" and from reads it back.
 */
fun RideCommission.toRideCommissionDao(): RideCommissionDao {
    return RideCommissionDao(
        dueType = dueType?.value,
        paymentType = paymentType?.value,
        type = type?.value,
        value = value
    )
}
