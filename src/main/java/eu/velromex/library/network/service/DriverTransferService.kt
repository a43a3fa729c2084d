/*
 * Declares the driver-side transfer operations: listing and detailing transfers, bidding,
 * cancelling or ignoring them, registering, and reading penalties, all as RxJava types. Actions
 * return Completable and report only success or failure, and lookups return a Single with one
 * typed DTO. listenForEvents streams raw JsonElement values for a user id, the same id that
 * stopListenForEvents takes.
 */
package eu.velromex.library.network.service

import com.google.gson.JsonElement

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
import eu.velromex.library.repository.model.account.DriverStatus

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface DriverTransferService {

    fun fetchTransfers(ftrDto: DriverFetchTransfersRequestDto) : Single<DriverFetchTransfersResponseDto>
    fun transferCancel(tcDto: DriverTransferCancelDto): Completable
    fun fetchTransferDetails(ftdrDto: DriverFetchTransferDetailsRequestDto): Single<DriverTransferDto>
    fun transferCancelBid(tcbDto: DriverTransferCancelBidDto): Completable
    fun transferIgnore(tiDto: DriverTransferIgnoreDto): Completable
    fun transferBid(tbDto: DriverTransferBidDto): Completable
    /**
     * Registration returns a DriverStatus from the repository model layer rather than a network
     * DTO, so callers get the driver's state directly from the reply.
     */
    fun transfersRegister(trrdto: DriverTransfersRegisterRequestDto): Single<DriverStatus>
    fun fetchTransferPenalties(dto: FetchTransferPenaltiesDto): Single<FetchTransferPenaltiesResponseDto>
    /**
     * Shares its response type with fetchTransferPenalties, so one handler can process either
     * reply.
     */
    fun fetchTransferCurrentPenalty(dto: FetchTransferCurrentPenaltyRequestDto): Single<FetchTransferPenaltiesResponseDto>
    /**
     * Values arrive as untyped JsonElement, and the subscriber parses them.
     */
    fun listenForEvents(userId: Int): Flowable<JsonElement>
    fun stopListenForEvents(userId: Int): Completable
}
