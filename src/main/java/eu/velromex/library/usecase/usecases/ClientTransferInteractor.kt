/*
 * Implements the client transfer use case by passing each call to ClientTransferRepository and
 * wrapping the result in retryWhen with the function inherited from ClientUseCaseBaseImpl. The
 * paged list is built with a Pager whose GetTransfersRxPagingSource receives this interactor
 * itself. hasActiveTransfer is built on top of fetchTransfers and adds no repository call of its
 * own.
 */
package eu.velromex.library.usecase.usecases

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.rxjava2.flowable

import eu.velromex.library.di.VelroMexConfig
import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel
import eu.velromex.library.repository.repos.ClientAccountRepository
import eu.velromex.library.repository.repos.ClientOrderRepository
import eu.velromex.library.repository.repos.ClientTransferRepository
import eu.velromex.library.usecase.data.GetTransfersRxPagingSource

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import javax.inject.Inject

/**
 * Three of the four dependencies are only forwarded to the base class constructor;
 * clientTransferRepository is the only one this class keeps as a property.
 */
class ClientTransferInteractor @Inject constructor(
    velroMexConfig: VelroMexConfig,
    clientOrderRepository: ClientOrderRepository,
    clientAccountRepository: ClientAccountRepository,
    private val clientTransferRepository: ClientTransferRepository): ClientUseCaseBaseImpl(
    velroMexConfig,
    clientOrderRepository,
    clientAccountRepository
), ClientTransferUseCase {
    /**
     * retryWhen resubscribes to the repository call each time the handler's returned stream emits
     * after an error; if that stream completes or fails instead, the error or completion reaches
     * the caller.
     */
    override fun transferRequest(clientTransferRequestModel: ClientTransferRequestModel): Single<Long> =
        clientTransferRepository.transferRequest(clientTransferRequestModel).retryWhen(getRetryWhenFunction())

    override fun fetchTransfers(
        startIndex: Int,
        stopIndex: Int,
        type: ClientTransfersListType,
        filters: Map<FilterOption, Set<FilterItem>>?
    ): Single<List<ClientTransferModel>> =
        clientTransferRepository.fetchTransfers(startIndex, stopIndex, type, filters).retryWhen(getRetryWhenFunction())

    /**
     * Loads pages of 10 items and starts the next load when the user is within 5 items of the
     * loaded edge. The initial load equals one page, and placeholders are enabled. The factory
     * lambda creates a new paging source each time the Pager asks for one, so type, filters and
     * cachedItemsProducer are captured once and reused.
     */
    override fun fetchTransfersPaginated(
        type: ClientTransfersListType,
        filters: Map<FilterOption, Set<FilterItem>>?,
        cachedItemsProducer: (() -> List<ClientTransferModel>)?
    ): Flowable<PagingData<ClientTransferModel>> =
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                enablePlaceholders = true,
                initialLoadSize = 10
            ),
            pagingSourceFactory = { GetTransfersRxPagingSource(this, type, filters, cachedItemsProducer) }
        ).flowable

    override fun fetchTransferDetails(transferId: Long): Single<ClientTransferDetailsModel> =
        clientTransferRepository.fetchTransferDetails(transferId).retryWhen(getRetryWhenFunction())

    /**
     * Sends only card.id, card.issuer.issuer and billingStatus.billingCompanyId to the repository,
     * not the whole Card or billing objects.
     */
    override fun transferAcceptDriver(transferId: Long, driverId: Long, card: Card, billingStatus: SaveBillingInfoStatus): Completable =
        clientTransferRepository.transferAcceptDriver(
            transferId,
            driverId,
            card.id,
            card.issuer.issuer,
            billingStatus.billingCompanyId
        ).retryWhen(getRetryWhenFunction())


    /**
     * A null penaltyAmount is passed to the repository unchanged.
     */
    override fun transferCancel(transferId: Long, penaltyAmount: Float?): Completable =
        clientTransferRepository.transferCancel(transferId, penaltyAmount).retryWhen(getRetryWhenFunction())

    override fun fetchTransferPenalties(
        transferId: Long,
        bidAmount: Float
    ): Single<TransferPenaltiesListModel> =
        clientTransferRepository.fetchTransferPenalties(transferId, bidAmount).retryWhen(getRetryWhenFunction())

    override fun fetchTransferCurrentPenalty(transferId: Long?, orderId: Long?): Single<TransferPenaltiesListModel> =
        clientTransferRepository.fetchTransferCurrentPenalty(transferId, orderId).retryWhen(getRetryWhenFunction())

    /**
     * Requests indexes 0 to 1 of the ACTIVE list with no filters, which relies on the interface
     * default. Any returned item gives true and an empty list gives false. Retries come from
     * fetchTransfers.
     */
    override fun hasActiveTransfer(): Single<Boolean> =
        fetchTransfers(0, 1, ClientTransfersListType.ACTIVE).map { it.isNotEmpty() }
}
