/*
 * Turns a server error JSON object into a typed exception and decides which failures must
 * propagate. parseErrorMessage reads the "error" code and maps it through one when expression.
 * Most codes yield a shared singleton object. A few build a fresh instance that carries extra
 * fields from the same JSON: a debt, a payment response code, a reason, or a withdraw error. Any
 * unmatched code falls back to UnknownException. The top-level shouldThrow extension works on its
 * own. It checks a thrown error, or each error inside an RxJava CompositeException, and reports
 * true only for missing-instance errors whose reason is not "device_disconnect" and for MQTT
 * client disconnects.
 */
package eu.velromex.library.network.exceptions

import io.reactivex.exceptions.CompositeException
import org.json.JSONObject

/**
 * Base of every error type here; errorResId is an optional Android string resource.
 * BidInsertException passes one, while the others shown pass none and leave it null.
 */
open class GenericException(val errorResId: Int? = null) : RuntimeException() {

    /**
     * Reads no state of this instance, so any GenericException can do the parsing. getString
     * throws JSONException when "error" is missing. Example:
     * {"error":"positive_debt","debt":{"paymentId":7,"value":12.5}} gives PositiveDebtException(7,
     * 12.5). A missing "debt", "paymentResponseCode", "errorCode" or "errorMessage" on those codes
     * throws as well. Code matching is exact and case-sensitive, so "Invalid_id" lands in
     * UnknownException.
     */
    fun parseErrorMessage(jsonObject: JSONObject): GenericException = when (jsonObject.getString("error")) {
            "invalid_id" -> InvalidIdException
            "invalid_checksum" -> InvalidChecksumException
            "missing_company" -> MissingCompanyException
            "positive_debt" -> PositiveDebtException(jsonObject.getJSONObject("debt")
                    .getLong("paymentId"), jsonObject.getJSONObject("debt").getDouble("value"))
            "bid_amount_too_low" -> BidAmountTooLowException
            "bid_amount_too_high" -> BidAmountTooHighException
            "bid_conflict" -> TransferBidConflictException
            "voucher_invalid" -> VoucherNotValidException
            "already_verified" -> EmailAlreadyVerifiedException
            "low_balance" -> LowBalanceException
            "no_pending_messages" -> NoPendingMessagesException
            "system_error" -> SystemErrorException
            "invalid_code" -> InvalidCodeException
            "invalid_signature" -> InvalidSignatureException
            "invalid_transfer_state" -> InvalidTransferStateException
            "invalid_tariffs" -> InvalidTariffsException
            "invalid_device" -> InvalidDeviceException
            "invalid_penalty_amount" -> InvalidPenaltyAmountException
            "existing_enrolment" -> ExistingEnrollmentException
            "existing_corporate" -> ExistingCorporateException
            "invalid_state" -> InvalidStateException
            "invalid_external_id" -> InvalidExternalIdException
            "invalid_destination" -> InvalidDestinationException
            "bid_not_inserted" -> BidInsertException
            "wrong_password" -> WrongPasswordException
            "account_banned" -> AccountBannedException
            "bid_pickup_not_accesible" -> BidPickupNotAccessibleException
            "transfer_conflict" -> TransferConflictException
            "request_failed" -> PaymentFailedException(jsonObject.getInt("paymentResponseCode"))
            "cancel_not_allowed" -> CancelNotAllowedException
            "registration_started" -> RegistrationStartedException
            "no_subscription" -> NoSubscriptionException
            "no_subscription_flexi" -> NoSubscriptionFlexiException
            "negative_balance" -> NegativeBalanceException
            "pending_approval" -> PendingApprovalException()
            "pending_approval_missing_company" -> PendingApprovalMissingCompanyException()
            "client_not_registered" -> ClientNotRegisteredException
            "invalid_version" -> InvalidVersionException
            "device_inactive" -> DeviceInactiveException
            "driver_inactive" -> DriverInactiveException
            "missing_instance" ->
                MissingInstanceException(
                    if (jsonObject.has("reason")) jsonObject.getString(
                        "reason"
                    ) else ""
                )
            "registration_rejected" -> RegistrationRejectedException
            "no_valid_campaign" -> NoRecordException
            "withdraw_error" -> WithdrawException(
                jsonObject.getInt("errorCode"), jsonObject.getString(
                    "errorMessage"
                )
            )
            "invalid_vehicle" -> InvalidVehicleException
            "invalid_format" -> InvalidFormatException
            else -> UnknownException
        }
}

// Missing-instance errors caused by a device disconnect are not rethrown.
fun Throwable.shouldThrow(): Boolean {
    // One matching inner error is enough. A composite of an IOException and an
    // MqttClientDisconnectedException returns true, even though the IOException alone would not.
    if (this is CompositeException && exceptions.any {
            (it is MissingInstanceException && it.reason != "device_disconnect") || it is MqttClientDisconnectedException
        }
    ) {
        return true
    }
    // The same test for a single throwable: MissingInstanceException("device_disconnect") gives
    // false, while MissingInstanceException("") gives true.
    return (this is MissingInstanceException && reason != "device_disconnect") ||
        this is MqttClientDisconnectedException
}
