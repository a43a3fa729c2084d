/*
 * Declares the account-side contract of the repository layer: sign-in variants, registration,
 * profile changes, payment methods, billing data, favorite addresses, vouchers and campaign
 * lookups. Most members return an RxJava Single, Completable or Flowable, so callers subscribe to
 * get results or errors. getClientDetails, checkCredentials, readAllowedPaymentTypes and
 * readFixedVoucherValues instead hand back plain values straight to the caller.
 */
package eu.velromex.library.repository.repos

import android.location.Location
import android.net.Uri

import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.ClientSmsResponse
import eu.velromex.library.repository.model.account.DeleteClientResponse
import eu.velromex.library.repository.model.account.EmailStatus
import eu.velromex.library.repository.model.account.FavoriteAddress
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentMethods
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.payment.VoucherDestinations

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientAccountRepository {

    /**
     * Returns a ClientModel synchronously rather than as a Single, so callers read it without
     * subscribing.
     */
    fun getClientDetails() : ClientModel

    fun recordReferral(referrerId: String): Completable

    /**
     * A Flowable can emit any number of ClientEvent items over time, unlike the one-shot Single
     * and Completable members.
     */
    fun listenForEvents(): Flowable<ClientEvent>

    fun requestClientSms(
        phone: String,
        channel: String,
        eng: Boolean
    ): Single<ClientSmsResponse>

    /**
     * The kiosk, hotel and dispatcher logins share one shape: the LoginModel defaults to null, so
     * callers may omit it entirely.
     */
    fun kioskLogin(loginModel: LoginModel? = null): Single<ClientModel>

    fun hotelLogin(loginModel: LoginModel? = null): Single<ClientModel>

    fun dispatcherLogin(loginModel: LoginModel? = null): Single<ClientModel>

    fun clientRegister(
        phone: String,
        smsCode: Int
    ): Single<ClientModel>

    /**
     * Both acceptance flags default to null, so a plain clientLogin() call leaves them unset
     * rather than passing false.
     */
    fun clientLogin(
        termsCondsAccepted: Boolean? = null,
        privacyPolicyAccepted: Boolean? = null
    ): Single<ClientModel>

    /**
     * Only flavor is required; smsCode and reason default to null, and eng defaults to false.
     */
    fun deleteClient(
        flavor: String,
        smsCode: Int? = null,
        reason: String? = null,
        eng: Boolean = false
    ): Single<DeleteClientResponse>

    fun checkCredentials(pass: String): Boolean

    fun clientUpdate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        photoUrl: Uri? = null
    ): Completable

    /**
     * clearTokenForIdentifier defaults to null here and in userOffline, so both can be called with
     * no arguments.
     */
    fun clientLogout(clearTokenForIdentifier: String? = null): Completable

    fun userOffline(
        clearTokenForIdentifier: String? = null,
        reason: String? = null
    ): Completable

    fun validateEmail(): Completable

    fun deletePaymentMethod(method: Card): Completable
    fun savePaymentMethod(
        method: PaymentMethod,
        isBusiness: Boolean
    ): Completable

    fun fetchPaymentMethods(): Single<PaymentMethods>
    /**
     * Returns the list directly, while fetchPaymentMethods wraps its result in a Single.
     */
    fun readAllowedPaymentTypes(): List<PaymentType>

    fun requestFloatingVoucher(voucherId: Int): Completable

    /**
     * location is nullable, so callers may pass null when no Location is available.
     */
    fun fetchAddressDestinations(
        voucherId: Long,
        location: Location?
    ): Single<VoucherDestinations>

    fun fetchBillingInfo(): Single<BillingInfo>

    fun saveBillingInfo(model: BillingInfo): Single<SaveBillingInfoStatus>

    fun deleteBillingInfo(): Completable

    fun saveFavoriteAddress(alias: String, address: Address): Completable

    fun deleteFavoriteAddress(alias: String): Completable

    /**
     * newAlias and address both default to null, so a call names the existing alias and may pass
     * either one, both or neither.
     */
    fun updateFavoriteAddress(alias: String, newAlias: String? = null, address: Address? = null): Completable

    fun fetchFavoriteAddresses(): Single<List<FavoriteAddress>>

    fun retryPayment(
        paymentId: Long,
        cardId: Long,
    ): Completable

    fun savePaymentProfile(paymentProfile: PaymentProfile): Completable

    fun fetchCallInfo(requestId: Long): Single<CallInfoModel>

    fun fetchActiveCampaigns(): Single<ActiveCampaigns>

    fun fetchEmailStatus() : Single<EmailStatus>

    fun sendAppFeedback(comment: String) : Completable

    fun migrateFavoriteAddresses() : Completable

    /**
     * Returns a List of Double directly, with no subscription needed.
     */
    fun readFixedVoucherValues() : List<Double>

}
