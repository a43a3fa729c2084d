/*
 * Declares client transfer operations: requesting, listing by index range or as paged data,
 * fetching details, accepting a driver with payment and billing data, cancelling, and reading
 * penalties. Kotlin overrides cannot redeclare default values, so implementations inherit the
 * nulls declared here. ClientTransferInteractor relies on this when it calls fetchTransfers with
 * three arguments.
 */
package eu.velromex.library.usecase.usecases

import androidx.paging.PagingData

import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface ClientTransferUseCase {
    /**
     * Returns the new transfer's value as a Single<Long>.
     */
    fun transferRequest(clientTransferRequestModel: ClientTransferRequestModel): Single<Long>
    /**
     * A null filters map means no filters are passed; otherwise each FilterOption maps to the set
     * of FilterItems chosen for it.
     */
    fun fetchTransfers(
        startIndex: Int,
        stopIndex: Int,
        type: ClientTransfersListType,
        filters: Map<FilterOption, Set<FilterItem>>? = null
    ): Single<List<ClientTransferModel>>
    fun fetchTransfersPaginated(
        type: ClientTransfersListType,
        filters: Map<FilterOption, Set<FilterItem>>? = null,
        cachedItemsProducer: (() -> List<ClientTransferModel>)? = null
    ): Flowable<PagingData<ClientTransferModel>>
    fun fetchTransferDetails(transferId: Long): Single<ClientTransferDetailsModel>
    /**
     * Takes whole Card and SaveBillingInfoStatus objects, so callers do not unpack ids themselves.
     */
    fun transferAcceptDriver(
        transferId: Long,
        driverId: Long,
        card: Card,
        billingStatus: SaveBillingInfoStatus
    ): Completable
    fun transferCancel(transferId: Long, penaltyAmount: Float? = null): Completable
    /**
     * bidAmount is a Float, and it is required here, unlike the penalty in transferCancel.
     */
    fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel>
    /**
     * Both ids are nullable and default to null, so a caller can pass transferId or orderId (the
     * order's request id).
     */
    fun fetchTransferCurrentPenalty(transferId: Long? = null, orderId: Long? = null): Single<TransferPenaltiesListModel>
    fun hasActiveTransfer(): Single<Boolean>
}
