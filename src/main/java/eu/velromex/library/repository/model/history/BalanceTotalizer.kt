/*
 * Holds a snapshot of balance history totals as an immutable data class and builds it from a
 * TotalizerDto by copying each property of the same name. Income, balance, charge, settled and
 * threshold amounts are Double. The online time, both trip counts and the manual-withdraw fee and
 * minimum limit are Int. The withdraw-enabled and payout-button flags are Boolean.
 */
package eu.velromex.library.repository.model.history

import eu.velromex.library.network.dto.history.TotalizerDto

/**
 * Being a data class, its equals, hashCode and copy cover all twenty fields, so two snapshots that
 * differ in any one value compare unequal.
 */
data class BalanceTotalizer(
    val cardIncome: Double,
    val cashIncome: Double,
    val currentBalance: Double,
    val elapsedOnline: Int,
    val promoIncome: Double,
    val promoIncomePendingApproval: Double,
    val serviceCharge: Double,
    val settledAmount: Double,
    val tipsIncome: Double,
    val cancellationIncome: Double,
    val tripIncome: Double,
    val tripIncomePendingApproval: Double,
    val tripsCompletedTotal: Int,
    val tripsTotal: Int,
    val voucherIncome: Double,
    val flexiTopupThreshold: Double,
    val manualWithdrawEnabled: Boolean,
    val manualWithdrawFee: Int,
    val manualWithdrawMinLimit: Int,
    val manualPayoutButtonVisible: Boolean,
)

/**
 * Named arguments pass each DTO property to its matching field one to one, with no rounding or
 * conversion. The class has no defaults, so a field added to it must also be passed here or this
 * call will not compile.
 */
fun TotalizerDto.toBalanceTotalizer() = BalanceTotalizer(
    cardIncome = cardIncome,
    cashIncome = cashIncome,
    currentBalance = currentBalance,
    elapsedOnline = elapsedOnline,
    promoIncome = promoIncome,
    promoIncomePendingApproval = promoIncomePendingApproval,
    serviceCharge = serviceCharge,
    settledAmount = settledAmount,
    tipsIncome = tipsIncome,
    cancellationIncome = cancellationIncome,
    tripIncome = tripIncome,
    tripIncomePendingApproval = tripIncomePendingApproval,
    tripsCompletedTotal = tripsCompletedTotal,
    tripsTotal = tripsTotal,
    voucherIncome = voucherIncome,
    flexiTopupThreshold = flexiTopupThreshold,
    manualWithdrawEnabled = manualWithdrawEnabled,
    manualWithdrawFee = manualWithdrawFee,
    manualWithdrawMinLimit = manualWithdrawMinLimit,
    manualPayoutButtonVisible = manualPayoutButtonVisible,
)
