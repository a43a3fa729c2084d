/*
 * Balance notice with an optional amount, remaining cash trips and a severity defaulting to
 * WARNING.
 */
package eu.velromex.library.repository.model.balance

import eu.velromex.library.repository.model.order.PendingMessage

data class BalanceWarning(
    var currentAmount: Float? = null,
    var remainingCashTrips: Int,
    var warningLevel: BalanceWarningLevel = BalanceWarningLevel.WARNING
) : PendingMessage()
