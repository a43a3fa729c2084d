/*
 * Carries out client account operations (SMS codes, registration, several login variants, profile
 * updates, payments, vouchers, campaigns, billing, email checks and favorite addresses) as request
 * and response exchanges over one shared MqttService. Each method except listenForEvents hands
 * sendSyncRequest a key string, the DTO's action and the DTO, then maps the reply through an
 * operation-specific parser or handler. The key is the user id as text, or "no_id_" plus a phone
 * number or email when the call identifies the client that way. Completable results drop the
 * mapped value, so only success or failure reaches the caller. The class holds no state beyond
 * mqttService.
 */
package eu.velromex.library.network.service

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
import eu.velromex.library.network.dto.registration.SendVerificationEmailRequestDto
import eu.velromex.library.network.mqtt.MqttService

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.net.SocketTimeoutException
import java.util.concurrent.TimeoutException

/**
 * Every call goes through the same private mqttService, which this class never replaces. The only
 * connection change it triggers is the disconnect in userOffline.
 */
class ClientAccountServiceMqttImplementation(private val mqttService: MqttService) : ClientAccountService {


    /**
     * Keyed by phone rather than user id: phone "123" gives key "no_id_123". The map to
     * RequestClientSmsParser sits after the retry, so it sees the reply from whichever attempt
     * succeeded, and a failure thrown while parsing is not retried.
     */
    override fun requestClientSms(smsrDto: ClientSmsRequestDto): Single<ClientSmsResponseDto> {
        return mqttService
            .sendSyncRequest(
                "no_id_" + smsrDto.phone,
                smsrDto.action,
                smsrDto,
                overrideTimeout = 10000L
            )
            // A timed-out request is sent once more; any other error is passed on
            .onErrorResumeNext { error ->
                if (error is SocketTimeoutException || error is TimeoutException) {
                    // This is the second and last attempt, built with the same key, action, DTO
                    // and 10000L timeout. Because the checks use `is`, subclasses of either
                    // timeout type also trigger it. If this attempt times out too, that error
                    // reaches the caller, so the worst case waits through two timeout periods.
                    mqttService.sendSyncRequest(
                        "no_id_" + smsrDto.phone,
                        smsrDto.action,
                        smsrDto,
                        overrideTimeout = 10000L
                    )
                } else {
                    Single.error(error)
                }
            }
            .map { RequestClientSmsParser(it) }
    }

    /**
     * Sends the 10000L timeout together with retry = false; this is the only call in the class
     * that names the retry option. The reply is mapped by ClientRegisterParser.
     */
    override fun clientRegister(crrDto: ClientRegisterRequestDto): Single<ClientRegisterResponseDto> {
        return mqttService
            .sendSyncRequest(
                crrDto.userId.toString(),
                crrDto.action,
                crrDto,
                overrideTimeout = 10000L,
                retry = false
            )
            .map { ClientRegisterParser(it) }
    }

    override fun clientLogin(clDto: ClientLoginDto): Single<ClientLoginResponseDto> {
        // Single.defer runs sendSyncRequest again for every subscription. A caller that
        // resubscribes to retry therefore gets a fresh request, and the key and action are read at
        // subscription time rather than when clientLogin is called.
        return Single.defer {
            mqttService
                .sendSyncRequest(
                    clDto.userId.toString(),
                    clDto.action,
                    clDto,
                    overrideTimeout = 10000L
                )
                .map { ClientLoginParser(it) }
        }
    }

    override fun fetchHotelLoginParams(fhlpDto: FetchHotelLoginParamsDto): Single<FetchClientLoginParamsResponseDto> {
        return Single.defer {
            mqttService
                .sendSyncRequest(
                    "no_id_" + fhlpDto.email,
                    fhlpDto.action,
                    fhlpDto
                )
                .map { FetchHotelLoginParamsParser(it) }
        }
    }

    /**
     * Has the same shape as fetchHotelLoginParams and returns the same response type. Only the DTO
     * and the parser differ.
     */
    override fun fetchKioskLoginParams(fklpDto: FetchKioskLoginParamsDto): Single<FetchClientLoginParamsResponseDto> {
        return Single.defer {
            mqttService
                .sendSyncRequest(
                    "no_id_" + fklpDto.email,
                    fklpDto.action,
                    fklpDto
                )
                .map { FetchKioskLoginParamsParser(it) }
        }
    }

    /**
     * Deferred like clientLogin and mapped to the same ClientLoginResponseDto type. It is keyed by
     * user id but sent without the 10000L override.
     */
    override fun kioskLogin(klDto: KioskLoginDto): Single<ClientLoginResponseDto> {
        return Single.defer {
            mqttService
                .sendSyncRequest(
                    klDto.userId.toString(),
                    klDto.action,
                    klDto
                )
                .map { KioskLoginParser(it) }
        }
    }

    /**
     * A third login path yielding ClientLoginResponseDto. Unlike clientLogin and kioskLogin, it is
     * keyed by the email with the "no_id_" prefix.
     */
    override fun dispatcherLogin(dlDto: DispatcherLoginDto): Single<ClientLoginResponseDto> {
        return Single.defer {
            mqttService
                .sendSyncRequest(
                    "no_id_" + dlDto.email,
                    dlDto.action,
                    dlDto
                )
                .map { DispatcherLoginParser(it) }
        }
    }

    /**
     * Not deferred: sendSyncRequest is called as soon as clientUpdate is, so the key and action
     * are taken from the DTO at that moment.
     */
    override fun clientUpdate(cuDto: ClientUpdateRequestDto): Single<ClientUpdateResponseDto> {
        return mqttService
            .sendSyncRequest(
                cuDto.userId.toString(),
                cuDto.action,
                cuDto
            )
            .map { ClientUpdateParser(it) }
    }

    /**
     * The `!!` runs when fetchUploadUrl is called, outside any Single. A null userId therefore
     * throws NullPointerException straight to the caller instead of arriving as an error signal.
     * The reply is mapped to a plain String by FetchUploadUrlParser.
     */
    override fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String> {
        return mqttService
            .sendSyncRequest(
                fuuDto.userId!!.toString(),
                fuuDto.action,
                fuuDto
            )
            .map { FetchUploadUrlParser(it) }
    }

    /**
     * Passes false as the fourth positional argument, then disconnects the same user id. The
     * content of the reply is not used.
     */
    override fun userOffline(uoDto: UserOfflineDto): Completable {
        return mqttService
            .sendSyncRequest(
                uoDto.userId.toString(),
                uoDto.action,
                uoDto,
                false
            )
            .flatMapCompletable {
                // Runs only after the request succeeds. If the request fails or times out,
                // disconnect is never called and the Completable fails with that error.
                mqttService.disconnect(uoDto.userId.toString())
            }
    }

    /**
     * Like most methods below, it uses the default timeout and no extra options: key from userId,
     * the action, the DTO, then a parser.
     */
    override fun fetchPaymentMethods(fpmDto: FetchPaymentMethodDto): Single<PaymentMethodsDto> {
        return mqttService
            .sendSyncRequest(
                fpmDto.userId.toString(),
                fpmDto.action,
                fpmDto
            )
            .map { FetchPaymentMethodsParser(it) }
    }

    /**
     * Takes a FetchVoucherDetailsRequestDto and yields a VoucherDestinationsDto through
     * FetchAddressDestinationsParser.
     */
    override fun fetchAddressDestinations(fvdDto: FetchVoucherDetailsRequestDto): Single<VoucherDestinationsDto> {
        return mqttService
            .sendSyncRequest(
                fvdDto.userId.toString(),
                fvdDto.action,
                fvdDto
            )
            .map { FetchAddressDestinationsParser(it) }
    }

    /**
     * ignoreElement drops the handler's return value. An exception thrown inside
     * SavePaymentMethodHandler still becomes an error of the returned Completable, so the handler
     * can fail the call.
     */
    override fun savePaymentMethod(spmDto: SavePaymentMethodDto): Completable {
        return mqttService
            .sendSyncRequest(
                spmDto.userId.toString(),
                spmDto.action,
                spmDto
            )
            .map { SavePaymentMethodHandler(it) }
            .ignoreElement()
    }

    /**
     * Follows the same pattern as savePaymentMethod, with SavePaymentProfileHandler deciding only
     * whether the Completable errors.
     */
    override fun savePaymentProfile(dto: SavePaymentProfileRequestDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { SavePaymentProfileHandler(it) }
            .ignoreElement()
    }

    override fun deletePaymentMethod(dpmDto: DeletePaymentMethodDto): Completable {
        return mqttService
            .sendSyncRequest(
                dpmDto.userId.toString(),
                dpmDto.action,
                dpmDto
            )
            .map { DeletePaymentMethodParser(it) }
            .ignoreElement()
    }

    /**
     * Given 30000L, the longest timeout in this class, against 10000L for the SMS, registration
     * and client login calls and the default elsewhere.
     */
    override fun retryPayment(rpDto: RetryPaymentDto): Completable {
        return mqttService
            .sendSyncRequest(
                rpDto.userId.toString(),
                rpDto.action,
                rpDto,
                overrideTimeout = 30000L
            )
            .map { RetryPaymentHandler(it) }
            .ignoreElement()
    }

    override fun requestFloatingVoucher(rfvDto: RequestFloatingVoucherDto): Completable {
        return mqttService
            .sendSyncRequest(
                rfvDto.userId.toString(),
                rfvDto.action,
                rfvDto
            )
            .map { RequestFloatingVoucherHandler(it) }
            .ignoreElement()
    }

    override fun fetchActiveCampaigns(facrDto: FetchActiveCampaignsRequestDto): Single<FetchActiveCampaignsResponseDto> {
        return mqttService
            .sendSyncRequest(
                facrDto.userId.toString(),
                facrDto.action,
                facrDto
            )
            .map { FetchActiveCampaignsParser(it) }
    }

    /**
     * Same pattern as savePaymentMethod: RecordReferralHandler may fail the Completable, but its
     * result is discarded.
     */
    override fun recordReferral(rrrDto: RecordReferralDto): Completable {
        return mqttService
            .sendSyncRequest(
                rrrDto.userId.toString(),
                rrrDto.action,
                rrrDto
            )
            .map { RecordReferralHandler(it) }
            .ignoreElement()
    }

    override fun sendAppFeedback(afDto: AppFeedbackDto): Completable {
        return mqttService
            .sendSyncRequest(
                afDto.userId.toString(),
                afDto.action,
                afDto
            )
            .map { SendAppFeedbackHandler(it) }
            .ignoreElement()
    }

    /**
     * Returns the parsed DeleteClientResponseDto, so the caller receives the reply's content. The
     * other delete calls here (payment method, billing info, favorite address) complete without a
     * value.
     */
    override fun deleteClient(dto: DeleteClientRequestDto): Single<DeleteClientResponseDto> {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { DeleteClientParser(it) }
    }

    /**
     * The only subscription-style method: it returns a Flowable that can emit many events rather
     * than one reply. The topic ends in the MQTT multi-level wildcard "#", so for userId 42 the
     * filter "42/evtnr/#" matches "42/evtnr/x" and deeper levels such as "42/evtnr/x/y". Each
     * message is mapped through ListenForEventsParser into a JsonElement.
     */
    override fun listenForEvents(userId: Long): Flowable<JsonElement> {
        return mqttService
            .listen(
                userId.toString(),
                "$userId/evtnr/#"
            )
            .map { ListenForEventsParser(it) }
    }

    /**
     * Keyed by the user id with the default timeout; the reply is mapped by FetchCallInfoParser
     * into CallInfoResponseDto.
     */
    override fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto> {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { FetchCallInfoParser(it) }
    }

    override fun fetchBillingInfo(dto: FetchBillingInfoRequestDto): Single<FetchBillingInfoResponseDto> {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { FetchBillingInfoParser(it) }
    }

    /**
     * Returns the parsed SaveBillingInfoResponseDto, whereas deleteBillingInfo below completes
     * without a value.
     */
    override fun saveBillingInfo(dto: SaveBillingInfoRequestDto): Single<SaveBillingInfoResponseDto> {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { SaveBillingInfoParser(it) }
    }

    /**
     * ignoreElement discards DeleteBillingInfoParser's result; only its success or a thrown error
     * reaches the caller.
     */
    override fun deleteBillingInfo(dto: DeleteBillingInfoRequestDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { DeleteBillingInfoParser(it) }
            .ignoreElement()
    }

    /**
     * Takes a SendVerificationEmailRequestDto and drops ValidateEmailHandler's result.
     * fetchEmailStatus is the separate call that returns a status object.
     */
    override fun validateEmail(dto: SendVerificationEmailRequestDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { ValidateEmailHandler(it) }
            .ignoreElement()
    }

    override fun fetchEmailStatus(dto: EmailStatusRequestDto): Single<EmailStatusResponseDto> {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { FetchEmailStatusParser(it) }
    }

    /**
     * All four favorite-address writes below (migrate, save, update, delete) return Completable.
     * Only fetchFavoriteAddresses returns data.
     */
    override fun migrateFavoriteAddresses(dto: MigrateFavoriteAddressesDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { MigrateFavoriteAddressesHandler(it) }
            .ignoreElement()
    }

    override fun saveFavoriteAddress(dto: SaveFavoriteAddressDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { SaveFavoriteAddressHandler(it) }
            .ignoreElement()
    }

    override fun updateFavoriteAddress(dto: UpdateFavoriteAddressDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { UpdateFavoriteAddressHandler(it) }
            .ignoreElement()
    }

    override fun deleteFavoriteAddress(dto: DeleteFavoriteAddressDto): Completable {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { DeleteFavoriteAddressParser(it) }
            .ignoreElement()
    }

    /**
     * Returns the parsed FetchFavoriteAddressesResponseDto. Nothing in this class stores it, so
     * each call to fetchFavoriteAddresses invokes sendSyncRequest again.
     */
    override fun fetchFavoriteAddresses(dto: FetchFavoriteAddressesDto): Single<FetchFavoriteAddressesResponseDto> {
        return mqttService
            .sendSyncRequest(
                dto.userId.toString(),
                dto.action,
                dto
            )
            .map { FetchFavoriteAddressesParser(it) }
    }

}
