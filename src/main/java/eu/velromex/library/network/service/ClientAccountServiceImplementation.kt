/*
 * Sends each client account request (registration, login, profile update, payment methods,
 * vouchers, campaigns, billing, email checks and favorite addresses) through the shared TcpService
 * and turns the reply into an Rx result. Most methods returning a Single follow one path:
 * sendRequest emits the reply, checkForError throws if the reply reports a failure, a new Gson
 * parses it into the response DTO, and the DTO's ts is passed to ServerTime before the DTO is
 * emitted. Methods returning a Completable stop after checkForError and drop the reply, so only a
 * thrown error or a failed request reaches the subscriber. Login and login-parameter calls wrap
 * the work in Single.defer, while the rest call sendRequest as soon as they are invoked;
 * requestClientSms skips the error check and retries once on timeout.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import com.google.gson.JsonElement

import eu.velromex.library.network.dto.AppFeedbackDto
import eu.velromex.library.network.dto.account.CallInfoRequestDto
import eu.velromex.library.network.dto.account.CallInfoResponseDto
import eu.velromex.library.network.dto.account.DeleteClientRequestDto
import eu.velromex.library.network.dto.account.DeleteClientResponseDto
import eu.velromex.library.network.dto.account.EmailStatusRequestDto
import eu.velromex.library.network.dto.account.EmailStatusResponseDto
import eu.velromex.library.network.dto.address.DeleteFavoriteAddressDto
import eu.velromex.library.network.dto.address.FetchFavoriteAddressesDto
import eu.velromex.library.network.dto.address.FetchFavoriteAddressesResponseDto
import eu.velromex.library.network.dto.address.MigrateFavoriteAddressesDto
import eu.velromex.library.network.dto.address.SaveFavoriteAddressDto
import eu.velromex.library.network.dto.address.UpdateFavoriteAddressDto
import eu.velromex.library.network.dto.login.ClientLoginDto
import eu.velromex.library.network.dto.login.ClientLoginResponseDto
import eu.velromex.library.network.dto.login.DispatcherLoginDto
import eu.velromex.library.network.dto.login.FetchActiveCampaignsRequestDto
import eu.velromex.library.network.dto.login.FetchActiveCampaignsResponseDto
import eu.velromex.library.network.dto.login.FetchClientLoginParamsResponseDto
import eu.velromex.library.network.dto.login.FetchHotelLoginParamsDto
import eu.velromex.library.network.dto.login.FetchKioskLoginParamsDto
import eu.velromex.library.network.dto.login.KioskLoginDto
import eu.velromex.library.network.dto.login.RecordReferralDto
import eu.velromex.library.network.dto.login.UserOfflineDto
import eu.velromex.library.network.dto.payment.DeleteBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.DeletePaymentMethodDto
import eu.velromex.library.network.dto.payment.FetchBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.FetchBillingInfoResponseDto
import eu.velromex.library.network.dto.payment.FetchPaymentMethodDto
import eu.velromex.library.network.dto.payment.FetchVoucherDetailsRequestDto
import eu.velromex.library.network.dto.payment.PaymentMethodsDto
import eu.velromex.library.network.dto.payment.RequestFloatingVoucherDto
import eu.velromex.library.network.dto.payment.RetryPaymentDto
import eu.velromex.library.network.dto.payment.SaveBillingInfoRequestDto
import eu.velromex.library.network.dto.payment.SaveBillingInfoResponseDto
import eu.velromex.library.network.dto.payment.SavePaymentMethodDto
import eu.velromex.library.network.dto.payment.SavePaymentProfileRequestDto
import eu.velromex.library.network.dto.payment.VoucherDestinationsDto
import eu.velromex.library.network.dto.registration.ClientRegisterRequestDto
import eu.velromex.library.network.dto.registration.ClientRegisterResponseDto
import eu.velromex.library.network.dto.registration.ClientSmsRequestDto
import eu.velromex.library.network.dto.registration.ClientSmsResponseDto
import eu.velromex.library.network.dto.registration.ClientUpdateRequestDto
import eu.velromex.library.network.dto.registration.ClientUpdateResponseDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlDto
import eu.velromex.library.network.dto.registration.FetchUploadUrlResponseDto
import eu.velromex.library.network.dto.registration.SendVerificationEmailRequestDto
import eu.velromex.library.network.tcp.TcpService
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * TCP implementation of the [ClientAccountService]. It sends the client account requests
 * through the given [TcpService].
 */
internal class ClientAccountServiceImplementation(private val tcpService: TcpService) : ClientAccountService {

    /**
     * The steps inside map run in a fixed order: checkForError first, so an error reply throws and
     * fails the Single before Gson touches it; then parsing; then the server time sync, so the
     * clock is only adjusted from replies that passed the check and parsed. An exception thrown at
     * any of these steps becomes the Single's error, and the later steps are skipped.
     */
    override fun clientRegister(crrDto: ClientRegisterRequestDto): Single<ClientRegisterResponseDto> {
        // Registration waits up to 10 seconds; requests without overrideTimeout use the TcpService
        // default. Calling this method already invokes sendRequest, since there is no defer here.
        return tcpService.sendRequest(crrDto, overrideTimeout = 10000)
            .map { response ->
                response.checkForError(true, crrDto.action)
                val registerResponse: ClientRegisterResponseDto = Gson().fromJson(response, ClientRegisterResponseDto::class.java)
                ServerTime.syncWithServerTime(registerResponse.ts)
                registerResponse
            }
    }

    override fun clientLogin(clDto: ClientLoginDto): Single<ClientLoginResponseDto> {
        // Single.defer postpones sendRequest until subscription, so nothing is sent by merely
        // calling clientLogin, and each new subscription, for example from a downstream retry,
        // calls sendRequest again with the same DTO.
        return Single.defer {
            // Same 10 second override as clientRegister; the kiosk and dispatcher logins below use
            // the TcpService default instead.
            tcpService.sendRequest(clDto, overrideTimeout = 10000)
                .map { response ->
                    response.checkForError(true, clDto.action)
                    val loginResponse: ClientLoginResponseDto = Gson().fromJson(response, ClientLoginResponseDto::class.java)
                    ServerTime.syncWithServerTime(loginResponse.ts)
                    loginResponse
                }
        }
    }

    override fun kioskLogin(klDto: KioskLoginDto): Single<ClientLoginResponseDto> {
        return Single.defer {
            // No overrideTimeout here, so a kiosk login waits for the TcpService default timeout
            // rather than the 10 seconds given to clientLogin.
            tcpService.sendRequest(klDto)
                .map { response ->
                    response.checkForError(true, klDto.action)
                    // Kiosk and dispatcher logins parse into the same ClientLoginResponseDto as
                    // clientLogin, so callers can handle all three replies alike.
                    val loginResponse: ClientLoginResponseDto = Gson().fromJson(response, ClientLoginResponseDto::class.java)
                    ServerTime.syncWithServerTime(loginResponse.ts)
                    loginResponse
                }
        }
    }

    /**
     * Same deferred flow and default timeout as kioskLogin, with only the request DTO differing.
     */
    override fun dispatcherLogin(dlDto: DispatcherLoginDto): Single<ClientLoginResponseDto> {
        return Single.defer {
            tcpService.sendRequest(dlDto)
                .map { response ->
                    response.checkForError(true, dlDto.action)
                    val loginResponse: ClientLoginResponseDto = Gson().fromJson(response, ClientLoginResponseDto::class.java)
                    ServerTime.syncWithServerTime(loginResponse.ts)
                    loginResponse
                }
        }
    }

    override fun clientUpdate(cuDto: ClientUpdateRequestDto): Single<ClientUpdateResponseDto> {
        // Not deferred, so the request goes out when clientUpdate is called, not when the returned
        // Single is subscribed.
        return tcpService.sendRequest(cuDto)
            .map { response ->
                response.checkForError(true, cuDto.action)
                // The local is named loginResponse but holds the update reply; its ts still feeds
                // ServerTime like the login replies.
                val loginResponse: ClientUpdateResponseDto = Gson().fromJson(response, ClientUpdateResponseDto::class.java)
                ServerTime.syncWithServerTime(loginResponse.ts)
                loginResponse
            }
    }

    override fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String> {
        return tcpService.sendRequest(fuuDto)
            .map { response ->
                response.checkForError(true, fuuDto.action)
                // The url is returned nullable, so a reply without one fails the Single with an
                // error, as a Single cannot emit a null value.
                val fetchResponse = Gson().fromJson(response, FetchUploadUrlResponseDto::class.java)
                ServerTime.syncWithServerTime(fetchResponse.ts)
                fetchResponse?.url ?: throw IllegalStateException("Upload url missing from reply")
            }
    }

    override fun userOffline(uoDto: UserOfflineDto): Completable {
        // The second argument is passed positionally as false, and the reply is never checked with
        // checkForError, so the Completable completes on any reply and fails only if the Single
        // from sendRequest fails.
        return tcpService.sendRequest(uoDto, false).ignoreElement()
    }

    override fun fetchPaymentMethods(fpmDto: FetchPaymentMethodDto): Single<PaymentMethodsDto> {
        return tcpService.sendRequest(fpmDto)
            .map { response ->
                response.checkForError(true, fpmDto.action)
                val paymentMethodsResponse: PaymentMethodsDto = Gson().fromJson(response, PaymentMethodsDto::class.java)
                ServerTime.syncWithServerTime(paymentMethodsResponse.ts)
                paymentMethodsResponse
            }
    }

    /**
     * Takes a voucher details request and returns the voucher destinations; the check, parse and
     * time sync follow the same order as the other Single methods.
     */
    override fun fetchAddressDestinations(fvdDto: FetchVoucherDetailsRequestDto): Single<VoucherDestinationsDto> {
        return tcpService.sendRequest(fvdDto)
            .map { response ->
                response.checkForError(true, fvdDto.action)
                val voucherDestinationsResponse: VoucherDestinationsDto = Gson().fromJson(response, VoucherDestinationsDto::class.java)
                ServerTime.syncWithServerTime(voucherDestinationsResponse.ts)
                voucherDestinationsResponse
            }
    }

    override fun savePaymentMethod(spmDto: SavePaymentMethodDto): Completable {
        // checkForError gets only the named action argument, so its first parameter takes its
        // declared default; ignoreElement then discards the value of map and keeps only completion
        // or the thrown error.
        return tcpService.sendRequest(spmDto)
            .map { response -> response.checkForError(action = spmDto.action) }
            .ignoreElement()
    }

    override fun savePaymentProfile(dto: SavePaymentProfileRequestDto): Completable {
        return Completable.never()
    }

    override fun deletePaymentMethod(dpmDto: DeletePaymentMethodDto): Completable {
        return tcpService.sendRequest(dpmDto)
            .map { response -> response.checkForError(action = dpmDto.action) }
            .ignoreElement()
    }

    override fun retryPayment(rpDto: RetryPaymentDto): Completable {
        // 30 seconds, three times the override used for register, login and SMS, and the longest
        // wait set anywhere in this class.
        return tcpService.sendRequest(rpDto, overrideTimeout = 30000)
            .map { response -> response.checkForError(action = rpDto.action) }
            .ignoreElement()
    }

    override fun fetchHotelLoginParams(fhlpDto: FetchHotelLoginParamsDto): Single<FetchClientLoginParamsResponseDto> {
        // Deferred like the login calls, so the hotel login parameters are requested only when
        // subscribed, once per subscription.
        return Single.defer {
            tcpService.sendRequest(fhlpDto)
                .map { response ->
                    response.checkForError(true, fhlpDto.action)
                    val fetchLoginParamsResponseDto: FetchClientLoginParamsResponseDto = Gson().fromJson(response, FetchClientLoginParamsResponseDto::class.java)
                    ServerTime.syncWithServerTime(fetchLoginParamsResponseDto.ts)
                    fetchLoginParamsResponseDto
                }
        }
    }

    override fun fetchKioskLoginParams(fklpDto: FetchKioskLoginParamsDto): Single<FetchClientLoginParamsResponseDto> {
        // Same flow as fetchHotelLoginParams; both parse into FetchClientLoginParamsResponseDto.
        return Single.defer {
            tcpService.sendRequest(fklpDto)
                .map { response ->
                    response.checkForError(true, fklpDto.action)
                    val fetchLoginParamsResponseDto: FetchClientLoginParamsResponseDto = Gson().fromJson(response, FetchClientLoginParamsResponseDto::class.java)
                    ServerTime.syncWithServerTime(fetchLoginParamsResponseDto.ts)
                    fetchLoginParamsResponseDto
                }
        }
    }

    override fun requestFloatingVoucher(rfvDto: RequestFloatingVoucherDto): Completable {
        // Passes false as the first checkForError argument, as recordReferral and sendAppFeedback
        // also do, where most other methods here pass true; after ignoreElement only the error, if
        // any, survives.
        return tcpService.sendRequest(rfvDto)
            .map { response -> response.checkForError(false, rfvDto.action) }
            .ignoreElement()
    }

    override fun fetchActiveCampaigns(facrDto: FetchActiveCampaignsRequestDto): Single<FetchActiveCampaignsResponseDto> {
        // Not deferred, so the campaign request is sent at call time; the reply is then checked,
        // parsed and time-synced like the others.
        return tcpService.sendRequest(facrDto)
            .map { response ->
                response.checkForError(true, facrDto.action)
                val fetchActiveCampaignsResponseDto: FetchActiveCampaignsResponseDto = Gson().fromJson(response, FetchActiveCampaignsResponseDto::class.java)
                ServerTime.syncWithServerTime(fetchActiveCampaignsResponseDto.ts)
                fetchActiveCampaignsResponseDto
            }
    }

    override fun recordReferral(rrrDto: RecordReferralDto): Completable {
        return tcpService.sendRequest(rrrDto)
            .map { response -> response.checkForError(false, rrrDto.action) }
            .ignoreElement()
    }

    override fun sendAppFeedback(afDto: AppFeedbackDto): Completable {
        return tcpService.sendRequest(afDto)
            .map { response -> response.checkForError(false, afDto.action) }
            .ignoreElement()
    }

    override fun deleteClient(dto: DeleteClientRequestDto): Single<DeleteClientResponseDto> {
        // Unlike the other deletions in this class, which return Completable, this one parses the
        // reply, so the caller receives a DeleteClientResponseDto and ServerTime is synced from
        // it.
        return tcpService.sendRequest(dto)
            .map { response ->
                response.checkForError(true, dto.action)
                val deleteClientResponse: DeleteClientResponseDto = Gson().fromJson(response, DeleteClientResponseDto::class.java)
                ServerTime.syncWithServerTime(deleteClientResponse.ts)
                deleteClientResponse
            }
    }

    override fun listenForEvents(userId: Long): Flowable<JsonElement> {
        // never emits
        return Flowable.never()
    }

    override fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto> {
        return tcpService.sendRequest(dto)
            .map { response ->
                response.checkForError(true, dto.action)
                val callInfoResponseDto: CallInfoResponseDto = Gson().fromJson(response, CallInfoResponseDto::class.java)
                ServerTime.syncWithServerTime(callInfoResponseDto.ts)
                callInfoResponseDto
            }
    }

    override fun fetchBillingInfo(dto: FetchBillingInfoRequestDto): Single<FetchBillingInfoResponseDto> {
        return tcpService.sendRequest(dto)
            .map { response ->
                response.checkForError(true, dto.action)
                val fetchBillingInfoResponse: FetchBillingInfoResponseDto = Gson().fromJson(response, FetchBillingInfoResponseDto::class.java)
                ServerTime.syncWithServerTime(fetchBillingInfoResponse.ts)
                fetchBillingInfoResponse
            }
    }

    override fun saveBillingInfo(dto: SaveBillingInfoRequestDto): Single<SaveBillingInfoResponseDto> {
        return tcpService.sendRequest(dto)
            .map { response ->
                response.checkForError(true, dto.action)
                val saveBillingInfoResponse: SaveBillingInfoResponseDto = Gson().fromJson(response, SaveBillingInfoResponseDto::class.java)
                ServerTime.syncWithServerTime(saveBillingInfoResponse.ts)
                saveBillingInfoResponse
            }
    }

    override fun deleteBillingInfo(dto: DeleteBillingInfoRequestDto): Completable {
        // Only the error check matters here: a reply that passes it completes the Completable, and
        // ServerTime is not synced because the reply is never parsed.
        return tcpService.sendRequest(dto)
            .map { response -> response.checkForError(true, dto.action) }
            .ignoreElement()
    }

    override fun validateEmail(dto: SendVerificationEmailRequestDto): Completable {
        // Completes once the reply to the verification email request passes checkForError; the
        // resulting email status is read separately through fetchEmailStatus.
        return tcpService.sendRequest(dto)
            .map { response -> response.checkForError(true, dto.action) }
            .ignoreElement()
    }

    override fun fetchEmailStatus(dto: EmailStatusRequestDto): Single<EmailStatusResponseDto> {
        return tcpService.sendRequest(dto)
            .map { response ->
                response.checkForError(true, dto.action)
                val emailStatusResponse: EmailStatusResponseDto = Gson().fromJson(response, EmailStatusResponseDto::class.java)
                ServerTime.syncWithServerTime(emailStatusResponse.ts)
                emailStatusResponse
            }
    }

    override fun migrateFavoriteAddresses(dto: MigrateFavoriteAddressesDto): Completable {
        // The four favorite address writes below share this shape (send, check with true, ignore
        // the reply); only fetchFavoriteAddresses parses a reply and syncs ServerTime.
        return tcpService.sendRequest(dto)
            .map { response -> response.checkForError(true, dto.action) }
            .ignoreElement()
    }

    override fun saveFavoriteAddress(dto: SaveFavoriteAddressDto): Completable {
        return tcpService.sendRequest(dto)
            .map { response -> response.checkForError(true, dto.action) }
            .ignoreElement()
    }

    override fun updateFavoriteAddress(dto: UpdateFavoriteAddressDto): Completable {
        return tcpService.sendRequest(dto)
            .map { response -> response.checkForError(true, dto.action) }
            .ignoreElement()
    }

    override fun deleteFavoriteAddress(dto: DeleteFavoriteAddressDto): Completable {
        return tcpService.sendRequest(dto)
            .map { response -> response.checkForError(true, dto.action) }
            .ignoreElement()
    }

    override fun fetchFavoriteAddresses(dto: FetchFavoriteAddressesDto): Single<FetchFavoriteAddressesResponseDto> {
        return tcpService.sendRequest(dto)
            .map { response ->
                response.checkForError(true, dto.action)
                val addressesResponseDto: FetchFavoriteAddressesResponseDto = Gson().fromJson(response, FetchFavoriteAddressesResponseDto::class.java)
                ServerTime.syncWithServerTime(addressesResponseDto.ts)
                addressesResponseDto
            }
    }

    /**
     * The error recovery sits directly on the first sendRequest, so the retry Single is created
     * only after that attempt fails, and the map below applies to whichever attempt succeeds.
     * Example: if the first attempt times out at 10 seconds and the retry also times out, the
     * subscriber sees the second timeout after roughly 20 seconds.
     */
    override fun requestClientSms(smsrDto: ClientSmsRequestDto): Single<ClientSmsResponseDto> {
        return tcpService.sendRequest(smsrDto, overrideTimeout = 10000)
            .onErrorResumeNext { t ->
                // a timed out request is sent once more
                return@onErrorResumeNext if (t is SocketTimeoutException || t is TimeoutException) {
                    // The retry is a fresh sendRequest with the same DTO and the same 10 second
                    // timeout, made once; a second timeout, or any other error on the first
                    // attempt, reaches the subscriber unchanged.
                    tcpService.sendRequest(smsrDto, overrideTimeout = 10000)
                } else Single.error(t)
            }
            .map { response ->
                val smsResponse: ClientSmsResponseDto = Gson().fromJson(response, ClientSmsResponseDto::class.java)
                // Unlike the other methods here that parse a reply, this one hands it to Gson
                // without checkForError, so an error reply is parsed into a ClientSmsResponseDto
                // and emitted instead of failing the Single.
                ServerTime.syncWithServerTime(smsResponse.ts)
                smsResponse
            }
    }
}
