/*
 * Declares the driver-side transfer operations that callers depend on, implemented by
 * DriverTransferInteractor: listing and fetching transfers, listening for events, bidding,
 * cancelling, ignoring, registering and querying penalties. Queries return Single, actions return
 * Completable and the event feed returns a Flowable, so callers decide when each runs by
 * subscribing.
 */
package eu.velromex.library.usecase.usecases

import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface DriverTransferUseCase {
    /**
     * filters defaults to null, so callers can page without filtering. Implementations take this
     * default from the interface, since overrides cannot redeclare it.
     */
    fun fetchTransfers(type: String, startIndex: Int, stopIndex: Int,
                       filters: Map<FilterOption, Set<FilterItem>>? = null)
            : Single<DriverTransfersListModel>

    fun fetchTransferItem(transferId: Long): Single<DriverTransferItem>

    fun listenForEvents(): Flowable<DriverEvent>

    fun stopListenForEvents(): Completable

    fun transferBid(transferId: Long, amount: Float): Completable

    fun transferCancelBid(transferId: Long): Completable

    fun transferCancel(transferId: Long, penaltyAmount: Float): Completable

    fun transferIgnore(transferId: Long): Completable

    fun transfersRegister(transfersRegisterRequest: DriverTransfersRegisterRequest): Single<DriverStatus>

    fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel>

    /**
     * Both ids default to null, so a caller can pass one by name and leave the other unset.
     */
    fun fetchTransferCurrentPenalty(transferId: Long? = null, requestId: Long? = null): Single<TransferPenaltiesListModel>
}
