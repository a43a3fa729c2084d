/*
 * Carries each ClientTransferService call over MqttService. The request DTO is sent with
 * sendSyncRequest along with its userId as a string and its action, and the single reply is mapped
 * inside RxJava. Calls that return data first run checkForError(true, null) on the reply, then
 * decode it with a new Gson into the response DTO and pass its ts field to
 * ServerTime.syncWithServerTime before emitting it. Calls that return Completable run
 * checkForError(false) and discard the reply. Any exception thrown in these map steps reaches the
 * subscriber as an onError signal instead of a value.
 */
package eu.velromex.library.network.service

import com.google.gson.Gson

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.transfer.FetchTransferCurrentPenaltyRequestDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesResponseDto
import eu.velromex.library.network.dto.transfer.client.ClientFetchTransfersRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientFetchTransfersResponseDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferAcceptDriverDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferCancelDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDetailsRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDetailsResponseDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferResponseDto
import eu.velromex.library.network.mqtt.MqttService
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Single

class ClientTransferServiceMqttImplementation(
    private val mqttService: MqttService,
    private val velroMexConfig: VelroMexConfig
) : ClientTransferService {
    override fun transferRequest(
        clientTransferRequestDto: ClientTransferRequestDto
    ): Single<ClientTransferResponseDto> {
        return mqttService.sendSyncRequest(
            clientTransferRequestDto.userId.toString(),
            clientTransferRequestDto.action,
            clientTransferRequestDto
        ).map {
            // The check runs before decoding, so if it throws, the reply is never parsed and
            // ServerTime is not updated.
            it.checkForError(true, null)
            Gson().fromJson(it, ClientTransferResponseDto::class.java).also {
                // Each successful decode updates the shared ServerTime clock as a side effect, so
                // every data-returning call in this class also resynchronises it.
                ServerTime.syncWithServerTime(it.ts)
            }
        }
    }

    override fun fetchTransfers(
        clientFetchTransfersRequestDto: ClientFetchTransfersRequestDto
    ): Single<List<ClientTransferDto>> {
        return mqttService.sendSyncRequest(
            clientFetchTransfersRequestDto.userId.toString(),
            clientFetchTransfersRequestDto.action,
            clientFetchTransfersRequestDto
        ).map {
            it.checkForError(true, null)
            Gson().fromJson(it, ClientFetchTransfersResponseDto::class.java).also {
                ServerTime.syncWithServerTime(it.ts)
            }!!.transfers
        }
    }

    override fun fetchTransferDetails(
        clientTransferDetailsRequestDto: ClientTransferDetailsRequestDto
    ): Single<ClientTransferDetailsResponseDto> {
        return mqttService.sendSyncRequest(
            clientTransferDetailsRequestDto.userId.toString(),
            clientTransferDetailsRequestDto.action,
            clientTransferDetailsRequestDto
        ).map {
            it.checkForError(true, null)
            Gson().fromJson(it, ClientTransferDetailsResponseDto::class.java).also {
                ServerTime.syncWithServerTime(it.ts)
            }
        }
    }

    override fun transferAcceptDriver(
        clientTransferAcceptDriverDto: ClientTransferAcceptDriverDto
    ): Completable {
        return mqttService.sendSyncRequest(
            clientTransferAcceptDriverDto.userId.toString(),
            clientTransferAcceptDriverDto.action,
            clientTransferAcceptDriverDto
        ).map {
            // ignoreElement drops whatever checkForError returns and keeps only completion or the
            // error, so callers of accept and cancel get nothing from the reply body.
            it.checkForError(false)
        }.ignoreElement()
    }

    override fun transferCancel(clientTransferCancelDto: ClientTransferCancelDto): Completable {
        return mqttService.sendSyncRequest(
            clientTransferCancelDto.userId.toString(),
            clientTransferCancelDto.action,
            clientTransferCancelDto
        ).map {
            it.checkForError(false)
        }.ignoreElement()
    }

    override fun fetchTransferPenalties(dto: FetchTransferPenaltiesDto): Single<FetchTransferPenaltiesResponseDto> {
        return mqttService.sendSyncRequest(
            dto.userId.toString(),
            dto.action,
            dto
        ).map {
            it.checkForError(true, null)
            Gson().fromJson(it, FetchTransferPenaltiesResponseDto::class.java).also {
                ServerTime.syncWithServerTime(it.ts)
            }
        }
    }

    override fun fetchTransferCurrentPenalty(dto: FetchTransferCurrentPenaltyRequestDto): Single<FetchTransferPenaltiesResponseDto> {
        return mqttService.sendSyncRequest(
            dto.userId.toString(),
            dto.action,
            dto
        ).map {
            it.checkForError(true, null)
            // Decodes into the same FetchTransferPenaltiesResponseDto as fetchTransferPenalties;
            // only the request DTO and its action differ.
            Gson().fromJson(it, FetchTransferPenaltiesResponseDto::class.java).also {
                ServerTime.syncWithServerTime(it.ts)
            }
        }
    }
}
