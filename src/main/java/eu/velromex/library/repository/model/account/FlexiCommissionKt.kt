/*
 * Builds a commission from its login DTO and renders it as a per-order label.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.FlexiCommissionDto
import eu.velromex.library.repository.model.payment.PaymentType

fun FlexiCommissionDto.toFlexiCommission() = FlexiCommission(
    method = PaymentType.fromString(method) ?: PaymentType.Cash,
    type = DiscountType.from(type),
    value = value,
)

fun FlexiCommission.displayString(): String {
    // For example, Commission with value 5.0 gives "5.0%/comandă", and the method's string and a
    // colon go in front of it.
    val valueString = when (type) {
        DiscountType.Commission -> {
            "$value%/comandă"
        }
        DiscountType.Flatrate -> {
            "$value Lei/comandă"
        }
    }
    return "$method: $valueString"
}
