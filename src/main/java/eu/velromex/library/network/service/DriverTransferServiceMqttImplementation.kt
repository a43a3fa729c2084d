/*
 * Carries the driver transfer operations over an MqttService, with one request-reply exchange per
 * call plus a long-lived event subscription. Every request method sends its DTO under the DTO's
 * userId rendered as a string, together with the DTO's action, then runs checkForError on the
 * reply inside an Rx map. Fetch-style methods parse the reply with a new Gson into a response DTO
 * and pass its ts to ServerTime.syncWithServerTime before emitting it. Command-style methods
 * discard the reply and only complete. stopListenForEvents disconnects under the same user-id
 * string that listenForEvents listens with.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser

import eu.velromex.library.network.dto.transfer.FetchTransferCurrentPenaltyRequestDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesResponseDto
import eu.velromex.library.network.dto.transfer.driver.DriverFetchTransferDetailsRequestDto
import eu.velromex.library.network.dto.transfer.driver.DriverFetchTransfersRequestDto
import eu.velromex.library.network.dto.transfer.driver.DriverFetchTransfersResponseDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferBidDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferCancelBidDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferCancelDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferIgnoreDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransfersRegisterRequestDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransfersRegisterResponseDto
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * The injected mqttService is the only field, and every method delegates to it.
 */
internal class DriverTransferServiceMqttImplementation(private val mqttService: MqttService): DriverTransferService {
    override fun fetchTransfers(ftrDto: DriverFetchTransfersRequestDto): Single<DriverFetchTransfersResponseDto> =
        mqttService.sendSyncRequest(
                userName = ftrDto.userId.toString(),
                action = ftrDto.action,
                request = ftrDto
        ).map {
            // The raw reply string is checked with checkForError(true, null) before Gson maps it
            // onto the response class, so the ts read next comes from an already checked reply.
            it.checkForError(true, null)
            val dto = Gson().fromJson(it, DriverFetchTransfersResponseDto::class.java)
            // The server clock is synced from the reply's ts before the dto is emitted, so
            // subscribers receive it only after the sync.
            ServerTime.syncWithServerTime(dto.ts)
            dto
        }

    /**
     * This follows the same check, parse and sync sequence as fetchTransfers, but the reply is
     * parsed as a single DriverTransferDto.
     */
    override fun fetchTransferDetails(ftdrDto: DriverFetchTransferDetailsRequestDto): Single<DriverTransferDto> =
        mqttService.sendSyncRequest(
                userName = ftdrDto.userId.toString(),
                action = ftdrDto.action,
                request = ftdrDto
        ).map {
            it.checkForError(true, null)
            val dto = Gson().fromJson(it, DriverTransferDto::class.java)
            ServerTime.syncWithServerTime(dto.ts)
            dto
        }

    /**
     * For example, userId 42 listens under client key "42" on topic "42/evtnr/#", where the MQTT
     * '#' wildcard matches 42/evtnr and every topic level below it.
     */
    override fun listenForEvents(userId: Int): Flowable<JsonElement> =
        mqttService.listen(userId.toString(), "$userId/evtnr/#")
            .map {
                it.checkForError()
                // A malformed payload makes parseString throw inside map, which ends the Flowable
                // with an error rather than skipping that one message.
                JsonParser.parseString(it)
            }

    /**
     * This must be given the same userId that was passed to listenForEvents, since both use its
     * string form as the key.
     */
    override fun stopListenForEvents(userId: Int): Completable =
        mqttService.disconnect(userId.toString())

    /**
     * checkForError(false) is the only work done on the reply; ignoreElement drops the mapped
     * value, so the Completable reports only whether the request and the check finished without an
     * exception.
     */
    override fun transferBid(tbDto: DriverTransferBidDto): Completable =
        mqttService.sendSyncRequest(
            userName = tbDto.userId.toString(),
            action = tbDto.action,
            request = tbDto
        ).map { it.checkForError(false) }
            .ignoreElement()

    /**
     * transferCancelBid, transferCancel and transferIgnore repeat transferBid's pattern exactly
     * and differ only in the DTO type sent.
     */
    override fun transferCancelBid(tcbDto: DriverTransferCancelBidDto): Completable =
        mqttService.sendSyncRequest(
            userName = tcbDto.userId.toString(),
            action = tcbDto.action,
            request = tcbDto
        ).map { it.checkForError(false) }
            .ignoreElement()


    override fun transferCancel(tcDto: DriverTransferCancelDto): Completable =
        mqttService.sendSyncRequest(
            userName = tcDto.userId.toString(),
            action = tcDto.action,
            request = tcDto
        ).map { it.checkForError(false) }
            .ignoreElement()

    override fun transferIgnore(tiDto: DriverTransferIgnoreDto): Completable =
        mqttService.sendSyncRequest(
            userName = tiDto.userId.toString(),
            action = tiDto.action,
            request = tiDto
        ).map { it.checkForError(false) }
            .ignoreElement()

    /**
     * This passes overrideTimeout = 10000L, which none of the other requests in this class set.
     */
    override fun transfersRegister(trrdto: DriverTransfersRegisterRequestDto): Single<DriverStatus> =
        mqttService.sendSyncRequest(
            userName = trrdto.userId.toString(),
            action = trrdto.action,
            request = trrdto,
            overrideTimeout = 10000L
        ).map {
            // The reply is checked twice: here with (true, null) before parsing, and again below
            // with false only when no DriverStatus could be derived.
            it.checkForError(true, null)
            val dto = Gson().fromJson(it, DriverTransfersRegisterResponseDto::class.java)
            ServerTime.syncWithServerTime(dto.ts)
            // The status is built from both the reply's status and its error fields.
            val status = DriverStatus.from(dto!!.status, dto.error)
            // An unknown status is reported through the response's error, if any
            if (status == null) {
                it.checkForError(false)
            }
            // A reply with neither a known status nor an error leaves no status to emit
            status!!
        }

    /**
     * The request DTO is sent as-is, and the reply goes through the same check, parse and
     * ServerTime sync sequence as fetchTransfers.
     */
    override fun fetchTransferPenalties(dto: FetchTransferPenaltiesDto): Single<FetchTransferPenaltiesResponseDto> =
        mqttService.sendSyncRequest(
            userName = dto.userId.toString(),
            action = dto.action,
            request = dto
        ).map {
            it.checkForError(true, null)
            val response = Gson().fromJson(it, FetchTransferPenaltiesResponseDto::class.java)
            ServerTime.syncWithServerTime(response.ts)
            response
        }

    /**
     * This differs from fetchTransferPenalties only in its request type; both parse the reply as
     * FetchTransferPenaltiesResponseDto.
     */
    override fun fetchTransferCurrentPenalty(dto: FetchTransferCurrentPenaltyRequestDto):
            Single<FetchTransferPenaltiesResponseDto> =
        mqttService.sendSyncRequest(
            userName = dto.userId.toString(),
            action = dto.action,
            request = dto
        ).map {
            it.checkForError(true, null)
            val response = Gson().fromJson(it, FetchTransferPenaltiesResponseDto::class.java)
            ServerTime.syncWithServerTime(response.ts)
            response
        }
}
