/*
 * Copies a debt DTO's value and payment id into a serializable, immutable Debt model.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.DebtDto
import java.io.Serializable

data class Debt(
    val value: Double,
    val paymentId: Long
): Serializable

fun DebtDto.toDebt(): Debt {
    return Debt(
        value,
        paymentId
    )
}
