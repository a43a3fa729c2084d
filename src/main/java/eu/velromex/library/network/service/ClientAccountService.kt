/*
 * Declares the client-account operations of the network layer as RxJava types, and every call but
 * the last takes a single request DTO from the login, registration, account, payment or address
 * packages. Calls returning Completable report only success or failure. Calls returning Single
 * deliver exactly one response object or an error. The lone Flowable call yields a stream of Gson
 * JsonElement values. The interface keeps no state and fixes no call order, so any sequencing is
 * left to implementations and callers.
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

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientAccountService {

    /**
     * No payload comes back, so a subscriber sees only completion or an error and must handle
     * failures in onError.
     */
    fun userOffline(uoDto: UserOfflineDto): Completable

    fun recordReferral(rrrDto: RecordReferralDto): Completable

    fun validateEmail(dto: SendVerificationEmailRequestDto): Completable

    /**
     * A Single never completes empty: it either emits one ClientSmsResponseDto or signals an
     * error.
     */
    fun requestClientSms(smsrDto: ClientSmsRequestDto): Single<ClientSmsResponseDto>

    fun clientRegister(crrDto: ClientRegisterRequestDto): Single<ClientRegisterResponseDto>

    fun clientUpdate(cuDto: ClientUpdateRequestDto): Single<ClientUpdateResponseDto>

    /**
     * The three login calls take different request DTOs but all emit ClientLoginResponseDto, so
     * one result handler can serve each login path.
     */
    fun clientLogin(clDto: ClientLoginDto): Single<ClientLoginResponseDto>

    fun dispatcherLogin(dlDto: DispatcherLoginDto): Single<ClientLoginResponseDto>

    fun kioskLogin(klDto: KioskLoginDto): Single<ClientLoginResponseDto>

    /**
     * These two parameter fetches share one response type, FetchClientLoginParamsResponseDto,
     * although their request DTOs differ.
     */
    fun fetchHotelLoginParams(fhlpDto: FetchHotelLoginParamsDto): Single<FetchClientLoginParamsResponseDto>

    fun fetchKioskLoginParams(fklpDto: FetchKioskLoginParamsDto): Single<FetchClientLoginParamsResponseDto>

    fun fetchEmailStatus(dto: EmailStatusRequestDto): Single<EmailStatusResponseDto>

    fun sendAppFeedback(afDto: AppFeedbackDto): Completable

    fun fetchCallInfo(dto: CallInfoRequestDto): Single<CallInfoResponseDto>

    fun fetchActiveCampaigns(facrDto: FetchActiveCampaignsRequestDto): Single<FetchActiveCampaignsResponseDto>

    fun deleteClient(dto: DeleteClientRequestDto): Single<DeleteClientResponseDto>

    /**
     * Of the payment-method calls, only this one returns data. Save and delete complete without a
     * value, so an updated set is only seen by fetching again.
     */
    fun fetchPaymentMethods(fpmDto: FetchPaymentMethodDto): Single<PaymentMethodsDto>

    fun savePaymentMethod(spmDto: SavePaymentMethodDto): Completable

    fun deletePaymentMethod(dpmDto: DeletePaymentMethodDto): Completable

    fun savePaymentProfile(dto: SavePaymentProfileRequestDto): Completable

    fun fetchBillingInfo(dto: FetchBillingInfoRequestDto): Single<FetchBillingInfoResponseDto>

    /**
     * Favorite addresses follow the same split: the fetch emits a response DTO, while save,
     * update, delete and migrate each complete without a value.
     */
    fun fetchFavoriteAddresses(dto: FetchFavoriteAddressesDto): Single<FetchFavoriteAddressesResponseDto>
    fun saveFavoriteAddress(dto: SaveFavoriteAddressDto): Completable
    fun updateFavoriteAddress(dto: UpdateFavoriteAddressDto): Completable
    fun deleteFavoriteAddress(dto: DeleteFavoriteAddressDto): Completable
    fun migrateFavoriteAddresses(dto: MigrateFavoriteAddressesDto): Completable

    fun retryPayment(rpDto: RetryPaymentDto): Completable

    /**
     * The result is a bare String rather than a response DTO.
     */
    fun fetchUploadUrl(fuuDto: FetchUploadUrlDto): Single<String>

    fun fetchAddressDestinations(fvdDto: FetchVoucherDetailsRequestDto): Single<VoucherDestinationsDto>

    fun requestFloatingVoucher(rfvDto: RequestFloatingVoucherDto): Completable

    /**
     * Unlike the other save calls, saving billing info emits a response DTO, while deleting it
     * still completes with no value.
     */
    fun saveBillingInfo(dto: SaveBillingInfoRequestDto): Single<SaveBillingInfoResponseDto>
    fun deleteBillingInfo(dto: DeleteBillingInfoRequestDto): Completable

    /**
     * This is the only streaming call and the only one keyed by a raw Long user id rather than a
     * DTO. It may emit many JsonElement values over time, so callers should keep the subscription
     * and dispose of it to stop listening.
     */
    fun listenForEvents(userId: Long): Flowable<JsonElement>
}
