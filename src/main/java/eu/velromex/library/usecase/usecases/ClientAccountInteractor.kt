/*
 * Serves client account operations such as sign-up by SMS, logins, profile, favorite addresses,
 * payments, vouchers, billing and events by delegating to the ClientAccountRepository held by the
 * base class. Most network calls are wrapped in a retryWhen handler. When an error qualifies, that
 * handler logs in again and then resubscribes the failed call. It picks the login call from the
 * configured flavor. It uses the instance-wide loginInProgress flag so that errors arriving while
 * a login runs fail instead of starting another login. Login, SMS, logout, favorite-address and
 * plain list reads are not wrapped, so their errors reach the caller directly.
 */
package eu.velromex.library.usecase.usecases

import android.location.Location
import android.net.Uri
import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.repository.model.account.ActiveCampaigns
import eu.velromex.library.repository.model.account.BillingInfo
import eu.velromex.library.repository.model.account.CallInfoModel
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.DeleteClientResponse
import eu.velromex.library.repository.model.account.LoginModel
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.events.ClientEvent
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientAccountRepositoryImplementation
import eu.velromex.library.repository.repos.ClientOrderRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import javax.inject.Inject

open class ClientAccountInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    clientOrderRepository: ClientOrderRepository,
    clientAccountRepository: ClientAccountRepository
) : ClientUseCaseBaseImpl(
    velroMexConfig,
    clientOrderRepository,
    clientAccountRepository
), ClientAccountUseCase {

    /**
     * Shared by every retry handler this instance creates. It is true from the moment a re-login
     * is subscribed until that login ends. While it is true, any further error goes downstream
     * instead of starting a second login.
     */
    private var loginInProgress = false

    // Logs in again for the app flavor and retries when the error qualifies; other errors are passed on.
    override fun getRetryWhenFunction(): Function<Flowable<Throwable>, Flowable<*>> {
        // retryWhen supplies the stream of upstream errors. Each item the returned Flowable emits
        // resubscribes the source, and an error from it ends the source with that error. A
        // successful login emits one ClientModel, so the failed call runs again. A failed login
        // delivers the login error instead of the first one.
        return Function<Flowable<Throwable>, Flowable<*>> { errorStream ->
            errorStream.flatMap({ error ->
                if (!loginInProgress && error.shouldThrow()) {
                    val flavor = (clientAccountRepository as ClientAccountRepositoryImplementation).velroMexConfig.flavor
                    // Example: flavor "VelroMexHotel" selects hotelLogin() and "VelroMexAirport"
                    // selects kioskLogin(). Any other string, including an unknown one, falls back
                    // to clientLogin().
                    val loginObservable =
                        when (flavor) {
                            "VelroMexAirport" -> clientAccountRepository.kioskLogin()
                            "VelroMexHotel" -> clientAccountRepository.hotelLogin()
                            else -> clientAccountRepository.clientLogin()
                        }
                    // doOnSubscribe sets the flag before the login request starts. doFinally
                    // clears it on success, error or dispose, so a dropped subscription cannot
                    // leave it stuck at true.
                    loginObservable.doOnSubscribe({
                        loginInProgress = true
                    }).doFinally({ loginInProgress = false }).toFlowable()
                } else {
                    // Emitting the original error makes retryWhen stop and deliver that error to
                    // the caller unchanged.
                    Flowable.error<ClientModel>(error)
                }
            })
        }
    }


    /**
     * These sign-up and login calls are not wrapped in the retry handler, so their errors reach
     * the caller directly.
     */
    override fun requestClientSms(phone: String, channel: String, eng: Boolean) =
        clientAccountRepository.requestClientSms(phone, channel, eng)

    override fun clientRegister(phone: String, smsCode: Int) =
        clientAccountRepository.clientRegister(phone, smsCode)

    override fun clientLogin(
        termsCondsAccepted: Boolean?,
        privacyPolicyAccepted: Boolean?
    ): Single<ClientModel> = clientAccountRepository.clientLogin(
        termsCondsAccepted,
        privacyPolicyAccepted
    )

    override fun hotelLogin(loginModel: LoginModel): Single<ClientModel> =
        clientAccountRepository.hotelLogin(
            loginModel
        )

    override fun kioskLogin(loginModel: LoginModel): Single<ClientModel> =
        clientAccountRepository.kioskLogin(
            loginModel
        )

    override fun dispatcherLogin(loginModel: LoginModel): Single<ClientModel> =
        clientAccountRepository.dispatcherLogin(
            loginModel
        )

    override fun clientUpdate(
        firstName: String,
        lastName: String,
        phone: String,
        email: String,
        photoUrl: Uri?
    ): Completable {
        // A qualifying failure here leads to a new login, after which the same profile fields are
        // sent again.
        return clientAccountRepository.clientUpdate(firstName, lastName, phone, email, photoUrl)
            .retryWhen(getRetryWhenFunction())
    }

    override fun clientLogout(clearTokenForIdentifier: String?) =
        clientAccountRepository.clientLogout(clearTokenForIdentifier)

    override fun userOffline(reason: String?) =
        clientAccountRepository.userOffline(reason = reason)

    override fun getClientDetails() = clientAccountRepository.getClientDetails()

    override fun checkCredentials(pass: String) = clientAccountRepository.checkCredentials(pass)

    override fun migrateFavoriteAddresses() = clientAccountRepository.migrateFavoriteAddresses()

    override fun saveFavoriteAddress(alias: String, address: Address) =
        clientAccountRepository.saveFavoriteAddress(alias, address)

    override fun updateFavoriteAddress(
        alias: String,
        newAlias: String?,
        address: Address?
    ): Completable =
        clientAccountRepository.updateFavoriteAddress(alias, newAlias, address)

    override fun deleteFavoriteAddress(alias: String) =
        clientAccountRepository.deleteFavoriteAddress(alias)

    override fun fetchFavoriteAddresses() = clientAccountRepository.fetchFavoriteAddresses()

    /**
     * The retry function is built when the method is called, not when the result is subscribed.
     * Each call gets its own function, but all of them share loginInProgress.
     */
    override fun fetchPaymentMethods() = clientAccountRepository.fetchPaymentMethods().retryWhen(getRetryWhenFunction())

    override fun fetchAddressDestinations(voucherId: Long, location: Location?) =
        clientAccountRepository.fetchAddressDestinations(voucherId, location).retryWhen(getRetryWhenFunction())

    override fun savePaymentMethod(method: PaymentMethod, isBusiness: Boolean) =
        clientAccountRepository.savePaymentMethod(method, isBusiness).retryWhen(getRetryWhenFunction())

    override fun savePaymentProfile(paymentProfile: PaymentProfile) =
        clientAccountRepository.savePaymentProfile(paymentProfile).retryWhen(getRetryWhenFunction())

    override fun deletePaymentMethod(method: Card) =
        clientAccountRepository.deletePaymentMethod(method).retryWhen(getRetryWhenFunction())

    override fun retryPayment(paymentId: Long, cardId: Long) =
        clientAccountRepository.retryPayment(paymentId, cardId).retryWhen(getRetryWhenFunction())

    override fun requestFloatingVoucher(voucherId: Int) =
        clientAccountRepository.requestFloatingVoucher(voucherId).retryWhen(getRetryWhenFunction())

    override fun fetchActiveCampaigns(): Single<ActiveCampaigns> =
        clientAccountRepository.fetchActiveCampaigns().retryWhen(getRetryWhenFunction())

    override fun recordReferral(referrerId: String) =
        clientAccountRepository.recordReferral(referrerId).retryWhen(getRetryWhenFunction())

    override fun sendAppFeedback(comment: String) =
        clientAccountRepository.sendAppFeedback(comment).retryWhen(getRetryWhenFunction())

    override fun deleteClient(
        flavor: String,
        smsCode: Int?,
        reason: String?,
        engineeringMode: Boolean
    ): Single<DeleteClientResponse> =
        clientAccountRepository.deleteClient(flavor, smsCode, reason, engineeringMode).retryWhen(getRetryWhenFunction())

    /**
     * Returned directly as lists without an Rx type, so no retry applies.
     */
    override fun readFixedVoucherValues(): List<Double> =
        clientAccountRepository.readFixedVoucherValues()

    override fun readAllowedPaymentTypes(): List<PaymentType> =
        clientAccountRepository.readAllowedPaymentTypes()

    /**
     * A qualifying error re-logs in and resubscribes, opening a new event stream after the earlier
     * one has ended with that error.
     */
    override fun listenForEvents(): Flowable<ClientEvent> =
        clientAccountRepository.listenForEvents().retryWhen(getRetryWhenFunction())

    override fun fetchCallInfo(requestId: Long): Single<CallInfoModel> =
        clientAccountRepository.fetchCallInfo(requestId).retryWhen(getRetryWhenFunction())

    override fun fetchBillingInfo() = clientAccountRepository.fetchBillingInfo().retryWhen(getRetryWhenFunction())

    override fun saveBillingInfo(model: BillingInfo) = clientAccountRepository.saveBillingInfo(model).retryWhen(getRetryWhenFunction())


    override fun deleteBillingInfo() = clientAccountRepository.deleteBillingInfo().retryWhen(getRetryWhenFunction())

    override fun validateEmail() = clientAccountRepository.validateEmail().retryWhen(getRetryWhenFunction())
    override fun fetchEmailStatus() = clientAccountRepository.fetchEmailStatus().retryWhen(getRetryWhenFunction())


}
