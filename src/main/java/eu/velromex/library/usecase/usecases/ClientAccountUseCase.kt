/*
 * Declares the client account operations a presentation layer can call: login for several roles,
 * registration, profile update, logout and deletion, payment methods, favorite addresses, billing
 * info, vouchers, email checks and campaigns. Most members return RxJava Single (one value or an
 * error) or Completable (completion or an error), so the caller decides when to subscribe and on
 * which scheduler. Three members return plain values directly instead. listenForEvents exposes a
 * Flowable stream of ClientEvent. Because it extends ClientDetailsSource, implementations must
 * also provide that interface's members.
 */
package eu.velromex.library.usecase.usecases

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

interface ClientAccountUseCase : ClientDetailsSource {
    fun listenForEvents(): Flowable<ClientEvent>

    /**
     * Both flags are nullable and default to null, a third state besides true and false that
     * implementations receive whenever the caller omits them.
     */
    fun clientLogin(
        termsCondsAccepted: Boolean? = null,
        privacyPolicyAccepted: Boolean? = null,
    ): Single<ClientModel>

    fun clientRegister(phone: String, smsCode: Int): Single<ClientModel>

    fun hotelLogin(loginModel: LoginModel): Single<ClientModel>

    fun kioskLogin(loginModel: LoginModel): Single<ClientModel>

    fun dispatcherLogin(loginModel: LoginModel): Single<ClientModel>

    /**
     * Only photoUrl has a default, so every update must supply the name, phone and email together.
     */
    fun clientUpdate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        photoUrl: Uri? = null,
    ): Completable

    /**
     * In Kotlin an override cannot redeclare a default value, so the null default given here is
     * what every caller going through this interface gets.
     */
    fun clientLogout(clearTokenForIdentifier: String? = null): Completable

    fun userOffline(reason: String? = null): Completable

    /**
     * Only flavor is required. smsCode and reason default to null and engineeringMode defaults to
     * false.
     */
    fun deleteClient(
        flavor: String,
        smsCode: Int? = null,
        reason: String? = null,
        engineeringMode: Boolean = false,
    ): Single<DeleteClientResponse>

    fun sendAppFeedback(comment: String): Completable

    fun fetchPaymentMethods(): Single<PaymentMethods>

    fun fetchCallInfo(requestId: Long): Single<CallInfoModel>

    fun retryPayment(paymentId: Long, cardId: Long): Completable

    fun deletePaymentMethod(method: Card): Completable

    fun fetchFavoriteAddresses(): Single<List<FavoriteAddress>>

    fun saveFavoriteAddress(alias: String, address: Address): Completable

    /**
     * Only alias is required; newAlias and address each default to null, so a single call can
     * change either, both or neither.
     */
    fun updateFavoriteAddress(alias: String, newAlias: String? = null, address: Address? = null): Completable

    fun deleteFavoriteAddress(alias: String): Completable

    fun fetchBillingInfo(): Single<BillingInfo>

    fun saveBillingInfo(model: BillingInfo): Single<SaveBillingInfoStatus>

    fun deleteBillingInfo(): Completable

    /**
     * Unlike the Rx-based members, this returns a plain Boolean, so the answer is ready as soon as
     * the call returns.
     */
    fun checkCredentials(pass: String): Boolean

    /**
     * location is nullable, so implementations must accept a call made without any position.
     */
    fun fetchAddressDestinations(voucherId: Long, location: Location?): Single<VoucherDestinations>

    fun requestClientSms(phone: String, channel: String, eng: Boolean): Single<ClientSmsResponse>

    fun readFixedVoucherValues(): List<Double>

    /**
     * The nullable return means callers must treat null separately from an empty list.
     */
    fun readAllowedPaymentTypes(): List<PaymentType>?

    fun fetchEmailStatus(): Single<EmailStatus>

    fun validateEmail(): Completable

    fun fetchActiveCampaigns(): Single<ActiveCampaigns>

    fun requestFloatingVoucher(voucherId: Int): Completable

    fun recordReferral(referrerId: String): Completable

    fun migrateFavoriteAddresses(): Completable

    fun savePaymentProfile(paymentProfile: PaymentProfile): Completable

    fun savePaymentMethod(method: PaymentMethod, isBusiness: Boolean): Completable
}
