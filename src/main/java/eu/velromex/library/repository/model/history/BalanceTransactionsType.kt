/*
 * Maps transaction labels to enum entries, each carrying a numeric id, the exact label it matches
 * and a display title. Titles come from SystemUtils.getStringRes and are computed once, when the
 * enum class is first initialized. The companion's from is the only lookup, and it falls back to
 * Unknown.
 */
package eu.velromex.library.repository.model.history

import eu.velromex.library.R
import eu.velromex.library.utils.SystemUtils

/**
 * typeId runs from 1 to 20 in declaration order. No entry passes description or embedded, so both
 * keep their defaults.
 */
enum class BalanceTransactionsType(
    val typeId: Int,
    val serializedName: String,
    val title: String,
    val description: String = "",
    val embedded: String = ""
) {
    /**
     * Fallback returned by from for any unmatched label; its title is a literal rather than a
     * string resource.
     */
    Unknown(1, "", "Transaction"),
    BalanceTopUp(2, "Balance Top-Up", SystemUtils.getStringRes(R.string.transaction_balancetopup)),
    BalanceWithdrawal(3, "Balance Withdrawal", SystemUtils.getStringRes(R.string.transaction_balancewithdrawal)),
    DiscountCompensation(4, "Discount Compensation", SystemUtils.getStringRes(R.string.transaction_discountcompensation)),
    DriverSessionCompensation(5, "Driver Session Compensation", SystemUtils.getStringRes(R.string.transaction_driversessioncompensation)),
    DriverSessionCompensationFee(6, "Driver Session Compensation Fee", SystemUtils.getStringRes(R.string.transaction_driversessioncompensationfee)),
    /**
     * The label contains ' - ', so incoming text must carry that exact punctuation to map here.
     */
    FailedWithdrawalRefund(7, "Failed Withdrawal - Refund", SystemUtils.getStringRes(R.string.transaction_failedwithdrawalrefund)),
    PromoVoucherTransfer(8, "Promo Voucher Transfer", SystemUtils.getStringRes(R.string.transaction_promovouchertransfer)),
    RewardVoucherTransfer(9, "Reward Voucher Transfer", SystemUtils.getStringRes(R.string.transaction_rewardvouchertransfer)),
    ServiceCharge(10, "Service Charge", SystemUtils.getStringRes(R.string.transaction_servicecharge)),
    ServiceChargeStreet(11, "Service Charge Street", SystemUtils.getStringRes(R.string.transaction_servicechargestreet)),
    SubscriptionCharge(12, "Subscription Charge", SystemUtils.getStringRes(R.string.transaction_subscriptioncharge)),
    TripAdjustment(13, "Trip Adjustment", SystemUtils.getStringRes(R.string.transaction_tripadjustment)),
    TripDiscountRefund(14, "Trip Discount Refund", SystemUtils.getStringRes(R.string.transaction_tripdiscountrefund)),
    TripPayment(15, "Trip Payment", SystemUtils.getStringRes(R.string.transaction_trippayment)),
    TripRefund(16, "Trip Refund", SystemUtils.getStringRes(R.string.transaction_triprefund)),
    TripSubscriptionRefund(17, "Trip Subscription Refund", SystemUtils.getStringRes(R.string.transaction_tripsubscriptionrefund)),
    TripTip(18, "Trip Tip", SystemUtils.getStringRes(R.string.transaction_triptip)),
    VoucherTransfer(19, "Voucher Transfer", SystemUtils.getStringRes(R.string.transaction_vouchertransfer)),
    CancellationCharge(20, "Cancellation Charge", SystemUtils.getStringRes(R.string.transaction_cancellation_charge)),
    ;

    companion object {
        /**
         * Exact, case-sensitive match on serializedName: 'Trip Payment' gives TripPayment, while
         * 'trip payment' or any unlisted label gives Unknown. No two entries share a label, so at
         * most one entry matches.
         */
        fun from(description: String): BalanceTransactionsType {
            return values().firstOrNull { it.serializedName == description }
                ?: Unknown
        }
    }
}
