/*
 * Sends the logged-in driver's transfer actions and queries to the transfer service, and maps the
 * replies into repository models. Each method reads the user id from account storage when it is
 * called. It packs that id with the call's arguments into a request object for the service. Most
 * methods send 0 when no id is stored. The event stream is the exception: with no id it fails, and
 * stopping it completes without calling the service. A login flag, shared through a
 * companion-object subject, holds back events, and stream errors either end the stream or become a
 * keep-alive event.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.transfer.FetchTransferCurrentPenaltyRequestDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesDto
import eu.velromex.library.network.dto.transfer.driver.DriverFetchTransferDetailsRequestDto
import eu.velromex.library.network.dto.transfer.driver.DriverFetchTransfersRequestDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferBidDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferCancelBidDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferCancelDto
import eu.velromex.library.network.dto.transfer.driver.DriverTransferIgnoreDto
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.shouldThrow
import eu.velromex.library.network.service.DriverTransferService
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.events.toDriverEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.filters.toFiltersDto
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.toTransfersPenaltiesListModel
import eu.velromex.library.repository.model.transfer.driver.DriverKeepAliveTransferEvent
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest
import eu.velromex.library.repository.model.transfer.driver.toDriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.toDriverTransfersListModel
import eu.velromex.library.repository.model.transfer.driver.toDriverTransfersRegisterRequestDto
import eu.velromex.library.storage.sharedprefs.DriverAccountStorage
import eu.velromex.library.utils.ServerTime

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import timber.log.Timber

open class DriverTransferRepositoryImplementation(
    private val driverTransferService: DriverTransferService,
    private val driverAccountStorage: DriverAccountStorage
) : DriverTransferRepository {
    companion object {
        /**
         * Shared by every instance through the companion object. It starts as false, so events
         * pass the filter in listenForEvents until someone pushes true.
         */
        var _loginInProgressSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    }
    /**
     * Bound to the companion subject when the object is built. Assigning a new subject here
     * changes only this instance's filter, not the companion or other instances.
     */
    override var loginInProgress: BehaviorSubject<Boolean> = _loginInProgressSubject

    override fun fetchTransfers(
        type: String,
        startIndex: Int,
        stopIndex: Int,
        filters: Map<FilterOption, Set<FilterItem>>?
    ): Single<DriverTransfersListModel> {
        // A missing user id becomes 0, so the request still goes out instead of failing. Null
        // filters leave the request's filters field null.
        val driverId = driverAccountStorage.readAccount().userId ?: 0
        val filtersDto = filters?.toFiltersDto()
        return driverTransferService.fetchTransfers(
            DriverFetchTransfersRequestDto(
                type = type,
                startIdx = startIndex,
                stopIdx = stopIndex,
                filters = filtersDto,
                userId = driverId
            )
        ).map { it.toDriverTransfersListModel() }
    }

    override fun fetchTransferItem(transferId: Long): Single<DriverTransferItem> {
        val driverId = driverAccountStorage.readAccount().userId ?: 0
        return driverTransferService.fetchTransferDetails(
            DriverFetchTransferDetailsRequestDto(transferId, driverId)
        ).map { it.toDriverTransferItem() }
    }

    override fun listenForEvents(): Flowable<DriverEvent> {
        // The id is read when this method is called, not on subscription, so a later login or
        // logout does not change an already built stream.
        val driverId = driverAccountStorage.readAccount().userId
        return if (driverId != null) {
            driverTransferService.listenForEvents(driverId.toInt())
                .filter { loginInProgress.value!!.not() }
                .map {
                    val event = it.toDriverEvent()
                        // The event's timestamp is replaced with the server time, in seconds, at
                        // the moment the client receives the event.
                        event.ts = ServerTime.currentTimeSeconds()
                        event
                }
                .onErrorResumeNext { error: Throwable ->
                    Timber.e(error, "[fetchTransferEvents] error : ${error.message}")
                    // Errors that shouldThrow flags end the stream with that error. Any other
                    // error is swapped for a Flowable that emits one keep-alive event and then
                    // completes, so the event stream finishes after that event.
                    return@onErrorResumeNext if (error.shouldThrow()) {
                        Flowable.error(error)
                    } else {
                        Flowable.just(DriverKeepAliveTransferEvent)
                    }
                }
        } else {
            // With no stored id the stream fails with MissingLoginDetailsException on
            // subscription, and the service is never asked.
            return Flowable.error(MissingLoginDetailsException)
        }
    }

    override fun stopListenForEvents(): Completable {
        val driverId = driverAccountStorage.readAccount().userId
        return if (driverId != null) {
            driverTransferService.stopListenForEvents(driverId.toInt())
        } else {
            // With no stored id there is nothing to stop, so this completes at once without
            // calling the service.
            Completable.complete()
        }
    }

    /**
     * The amount is passed on unchecked, and the service's Completable is returned as is.
     */
    override fun transferBid(transferId: Long, amount: Float): Completable {
        val driverId = driverAccountStorage.readAccount().userId ?: 0
        return driverTransferService.transferBid(
            DriverTransferBidDto(
                transferId,
                amount,
                driverId
            )
        )
    }

    override fun transferCancelBid(transferId: Long): Completable {
        val driverId = driverAccountStorage.readAccount().userId ?: 0
        return driverTransferService.transferCancelBid(
            DriverTransferCancelBidDto(
                transferId,
                driverId
            )
        )
    }

    /**
     * The penalty amount comes from the caller and goes to the service unchanged, with no local
     * check.
     */
    override fun transferCancel(transferId: Long, penaltyAmount: Float): Completable {
        val driverId = driverAccountStorage.readAccount().userId ?: 0
        return driverTransferService.transferCancel(
            DriverTransferCancelDto(
                transferId,
                penaltyAmount,
                driverId
            )
        )
    }

    override fun transferIgnore(transferId: Long): Completable {
        val driverId = driverAccountStorage.readAccount().userId ?: 0
        return driverTransferService.transferIgnore(
            DriverTransferIgnoreDto(
                transferId,
                driverId
            )
        )
    }

    override fun transfersRegister(transfersRegisterRequest: DriverTransfersRegisterRequest): Single<DriverStatus> {
        val driverRegisterRequestDto = transfersRegisterRequest.toDriverTransfersRegisterRequestDto()
        // The user id is set on the converted object after mapping, so it overrides whatever the
        // conversion put there. This relies on the field being mutable.
        driverRegisterRequestDto.userId = driverAccountStorage.readAccount().userId ?: 0

        return driverTransferService.transfersRegister(driverRegisterRequestDto)
    }

    override fun fetchTransferPenalties(
        transferId: Long,
        bidAmount: Float
    ): Single<TransferPenaltiesListModel> {
        return driverTransferService.fetchTransferPenalties(
            FetchTransferPenaltiesDto(
                userId = driverAccountStorage.readAccount().userId ?: 0,
                transferId = transferId,
                bidAmount = bidAmount
            )
        ).map {
            it.toTransfersPenaltiesListModel()
        }
    }

    /**
     * Both ids may be null, and they pass through unchanged. The reply maps to the same list model
     * that fetchTransferPenalties returns.
     */
    override fun fetchTransferCurrentPenalty(
        transferId: Long?,
        requestId: Long?
    ): Single<TransferPenaltiesListModel> {
        return driverTransferService.fetchTransferCurrentPenalty(
            FetchTransferCurrentPenaltyRequestDto(
                userId = driverAccountStorage.readAccount().userId ?: 0,
                transferId = transferId,
                requestId = requestId
            )
        ).map {
            it.toTransfersPenaltiesListModel()
        }
    }
}
