/*
 * Declares the transfer repository contract. Creating a transfer returns its Long result in a
 * Single, the list and detail queries return Single models, and driver acceptance and cancellation
 * return Completable.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel

import io.reactivex.Completable
import io.reactivex.Single

interface ClientTransferRepository {

    fun transferRequest(clientTransferRequestModel: ClientTransferRequestModel): Single<Long>

    /**
     * filters defaults to null, so an unfiltered page can be requested with only the indices and
     * list type.
     */
    fun fetchTransfers(
        startIndex: Int,
        stopIndex: Int,
        type: ClientTransfersListType,
        filters: Map<FilterOption, Set<FilterItem>>? = null,
    ): Single<List<ClientTransferModel>>

    fun fetchTransferDetails(transferId: Long): Single<ClientTransferDetailsModel>

    fun transferAcceptDriver(transferId: Long, driverId: Long, cardId: Long, cardIssuer: String, billingCompanyId: Long): Completable

    /**
     * penaltyAmount is nullable, so a cancel can be sent without giving an amount.
     */
    fun transferCancel(transferId: Long, penaltyAmount: Float?): Completable

    fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel>

    /**
     * Both IDs default to null, so the caller chooses whether to supply transferId, requestId, or
     * both.
     */
    fun fetchTransferCurrentPenalty(transferId: Long? = null, requestId: Long? = null): Single<TransferPenaltiesListModel>
}
