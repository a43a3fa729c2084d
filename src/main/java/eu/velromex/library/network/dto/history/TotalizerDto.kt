/*
 * Immutable snapshot of balance, income and trip totals plus manual-withdrawal settings, marked
 * Serializable so Java serialization can write it whole.
 */
package eu.velromex.library.network.dto.history

import java.io.Serializable

/**
 * Money amounts are Double, but manualWithdrawFee and manualWithdrawMinLimit are Int, so these two
 * hold only whole numbers.
 */
data class TotalizerDto(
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
    val manualPayoutButtonVisible: Boolean
) : Serializable
