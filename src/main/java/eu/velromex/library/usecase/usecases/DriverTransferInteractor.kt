/*
 * Sits between callers and DriverTransferRepository for the driver's transfer actions. Each method
 * forwards its arguments unchanged to the matching repository call and returns the repository's
 * reactive type. Most calls are wrapped in retryWhen with the handler from getRetryWhenFunction,
 * inherited from DriverUseCaseBaseImpl, so a failed subscription is resubscribed as that handler
 * decides instead of failing straight to the caller. stopListenForEvents and transfersRegister are
 * passed through with no retry. Nothing runs until the returned source is subscribed.
 */
package eu.velromex.library.usecase.usecases

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.repository.model.account.DriverStatus
import eu.velromex.library.repository.model.events.DriverEvent
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransferItem
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersListModel
import eu.velromex.library.repository.model.transfer.driver.DriverTransfersRegisterRequest
import eu.velromex.library.repository.repos.DriverAccountRepository
import eu.velromex.library.repository.repos.DriverOrderRepository
import eu.velromex.library.repository.repos.DriverTransferRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

/**
 * Only the transfer repository is kept as a field. The config and the other two repositories go to
 * the base class, which supplies getRetryWhenFunction.
 */
open class DriverTransferInteractor @Inject constructor(
        velroMexConfig: VelroMexConfig,
        driverOrderRepository: DriverOrderRepository,
        driverAccountRepository: DriverAccountRepository,
        private val driverTransferRepository: DriverTransferRepository)
    : DriverUseCaseBaseImpl(velroMexConfig, driverOrderRepository, driverAccountRepository),
        DriverTransferUseCase {
    /**
     * A null filters map is passed on as null. retryWhen resubscribes to the same Single the
     * repository returned, so a retry repeats the request only if that Single does its work on
     * each subscription.
     */
    override fun fetchTransfers(
            type: String,
            startIndex: Int,
            stopIndex: Int,
            filters: Map<FilterOption, Set<FilterItem>>?): Single<DriverTransfersListModel> {
        return driverTransferRepository
                .fetchTransfers(type, startIndex, stopIndex, filters)
                .retryWhen(getRetryWhenFunction())
    }

    override fun fetchTransferItem(transferId: Long): Single<DriverTransferItem> {
        return driverTransferRepository
                .fetchTransferItem(transferId)
                .retryWhen(getRetryWhenFunction())
    }

    /**
     * Retry here covers the event stream as a whole: after an error the Flowable is resubscribed,
     * so events can keep arriving across failures for as long as the retry handler allows.
     */
    override fun listenForEvents(): Flowable<DriverEvent> {
        return driverTransferRepository
                .listenForEvents()
                .retryWhen(getRetryWhenFunction())
    }

    /**
     * Not wrapped in retry, so a failure to stop reaches the caller directly.
     */
    override fun stopListenForEvents(): Completable {
        return driverTransferRepository.stopListenForEvents()
    }

    override fun transferBid(transferId: Long, amount: Float): Completable {
        return driverTransferRepository
                .transferBid(transferId, amount)
                .retryWhen(getRetryWhenFunction())
    }

    override fun transferCancelBid(transferId: Long): Completable {
        return driverTransferRepository
                .transferCancelBid(transferId)
                .retryWhen(getRetryWhenFunction())
    }

    override fun transferCancel(transferId: Long, penaltyAmount: Float): Completable {
        return driverTransferRepository
                .transferCancel(transferId, penaltyAmount)
                .retryWhen(getRetryWhenFunction())
    }

    override fun transferIgnore(transferId: Long): Completable {
        return driverTransferRepository
                .transferIgnore(transferId)
                .retryWhen(getRetryWhenFunction())
    }

    /**
     * Not retried, unlike the other requests, so the first error reaches the caller.
     */
    override fun transfersRegister(transfersRegisterRequest: DriverTransfersRegisterRequest)
            : Single<DriverStatus> {
        return driverTransferRepository.transfersRegister(transfersRegisterRequest)
    }

    override fun fetchTransferPenalties(transferId: Long, bidAmount: Float):
            Single<TransferPenaltiesListModel> {
        return driverTransferRepository
                .fetchTransferPenalties(transferId, bidAmount)
                .retryWhen(getRetryWhenFunction())
    }

    /**
     * Both ids are nullable and are forwarded as given, including when both are null.
     */
    override fun fetchTransferCurrentPenalty(transferId: Long?, requestId: Long?):
            Single<TransferPenaltiesListModel> {
        return driverTransferRepository
                .fetchTransferCurrentPenalty(transferId, requestId)
                .retryWhen(getRetryWhenFunction())
    }
}
