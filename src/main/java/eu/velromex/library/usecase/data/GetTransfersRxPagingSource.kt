/*
 * Adapts ClientTransferUseCase to the GenericRxPagingSource contract for client transfers. Each
 * page request is forwarded with the list type and filters fixed at construction, and an optional
 * producer supplies items that are already held.
 */
package eu.velromex.library.usecase.data

import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.usecase.usecases.ClientTransferUseCase

import io.reactivex.Single

class GetTransfersRxPagingSource(
  private val transferInteractor: ClientTransferUseCase,
  private val type: ClientTransfersListType,
  private val filters: Map<FilterOption, Set<FilterItem>>?,
  private val cachedItemsProducer: (() -> List<ClientTransferModel>)?
) : GenericRxPagingSource<ClientTransferModel>() {

  override fun fetchPagedRemoteData(startIdx: Int, stopIdx: Int): Single<List<ClientTransferModel>> {
    return transferInteractor.fetchTransfers(startIdx, stopIdx, type, filters)
  }

  override fun getCachedItems(): List<ClientTransferModel>? {
    // A null producer yields null. Otherwise toList returns a new list, so later changes to the
    // producer's list do not reach the caller.
    return cachedItemsProducer?.invoke()?.toList()
  }

  override fun forceLocalCacheFetch(): Boolean {
    return false
  }

}
