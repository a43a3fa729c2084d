/*
 * Declares the driver-side transfer operations: fetching transfer pages, single transfers and
 * penalties, bidding, cancelling, ignoring and registering. All of these are deferred RxJava
 * Single or Completable results. It also declares an event stream with its matching stop call and
 * a shared login-progress flag.
 */
package eu.velromex.library.repository.repos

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
import io.reactivex.subjects.BehaviorSubject

interface DriverTransferRepository {

    /**
     * startIndex and stopIndex pick a page of transfers of the given type; filters default to
     * null.
     */
    fun fetchTransfers(type: String, startIndex: Int, stopIndex: Int, filters: Map<FilterOption, Set<FilterItem>>? = null): Single<DriverTransfersListModel>

    fun fetchTransferItem(transferId: Long): Single<DriverTransferItem>

    /**
     * Both ids default to null, so a caller can pass either one.
     */
    fun fetchTransferCurrentPenalty(transferId: Long? = null, requestId: Long? = null): Single<TransferPenaltiesListModel>

    /**
     * The penalties returned depend on the bid amount passed in.
     */
    fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel>

    fun transferBid(transferId: Long, amount: Float): Completable

    fun transferCancel(transferId: Long, penaltyAmount: Float): Completable

    fun transferCancelBid(transferId: Long): Completable

    fun transferIgnore(transferId: Long): Completable

    fun transfersRegister(transfersRegisterRequest: DriverTransfersRegisterRequest): Single<DriverStatus>

    fun listenForEvents(): Flowable<DriverEvent>

    /**
     * This is the counterpart to listenForEvents, ending that stream.
     */
    fun stopListenForEvents(): Completable

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late observers still
     * learn whether a login is running.
     */
    var loginInProgress: BehaviorSubject<Boolean>
}
