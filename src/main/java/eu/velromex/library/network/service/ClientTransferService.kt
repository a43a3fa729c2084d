/*
 * Declares the client-side transfer operations as reactive calls. Each call takes one request DTO
 * and returns either a Single carrying a decoded response or a Completable that only signals
 * success or failure. ClientTransferServiceMqttImplementation provides these calls over MQTT, so
 * callers can depend on this interface rather than on the transport.
 */
package eu.velromex.library.network.service

import eu.velromex.library.network.dto.transfer.FetchTransferCurrentPenaltyRequestDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesResponseDto
import eu.velromex.library.network.dto.transfer.client.ClientFetchTransfersRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferAcceptDriverDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferCancelDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDetailsRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDetailsResponseDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferResponseDto

import io.reactivex.Completable
import io.reactivex.Single

interface ClientTransferService {
    fun transferRequest(clientTransferRequestDto: ClientTransferRequestDto): Single<ClientTransferResponseDto>
    fun fetchTransfers(clientFetchTransfersRequestDto: ClientFetchTransfersRequestDto): Single<List<ClientTransferDto>>
    fun fetchTransferDetails(clientTransferDetailsRequestDto: ClientTransferDetailsRequestDto): Single<ClientTransferDetailsResponseDto>
    /**
     * The two Completable operations, accepting a driver and cancelling, give the caller no
     * response body, only completion or an error.
     */
    fun transferAcceptDriver(clientTransferAcceptDriverDto: ClientTransferAcceptDriverDto): Completable
    fun transferCancel(clientTransferCancelDto: ClientTransferCancelDto): Completable
    fun fetchTransferPenalties(dto: FetchTransferPenaltiesDto): Single<FetchTransferPenaltiesResponseDto>
    /**
     * Uses the same response type as fetchTransferPenalties, so both penalty queries are read into
     * the same DTO.
     */
    fun fetchTransferCurrentPenalty(dto: FetchTransferCurrentPenaltyRequestDto): Single<FetchTransferPenaltiesResponseDto>
}
