/*
 * Client-side transfer operations: each method reads the current account's user id from storage,
 * puts it into a request DTO with the caller's arguments, sends it through the transfer service
 * and maps any response into repository models. The user id is read when the method is called, not
 * when the returned Single or Completable is subscribed, so an account change only affects calls
 * made afterwards. A missing user id is sent as 0 rather than failing.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.transfer.FetchTransferCurrentPenaltyRequestDto
import eu.velromex.library.network.dto.transfer.FetchTransferPenaltiesDto
import eu.velromex.library.network.dto.transfer.client.ClientFetchTransfersRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferAcceptDriverDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferCancelDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDetailsRequestDto
import eu.velromex.library.network.dto.transfer.client.ClientTransferDto
import eu.velromex.library.network.dto.transfer.client.ClientTransfersListType
import eu.velromex.library.network.service.ClientTransferService
import eu.velromex.library.repository.model.filters.FilterItem
import eu.velromex.library.repository.model.filters.FilterOption
import eu.velromex.library.repository.model.filters.toFiltersDto
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.repository.model.transfer.toTransfersPenaltiesListModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferModel
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestModel
import eu.velromex.library.repository.model.transfer.client.toClientTransferDetailsModel
import eu.velromex.library.repository.model.transfer.client.toClientTransferModel
import eu.velromex.library.repository.model.transfer.client.toClientTransferRequestDto
import eu.velromex.library.storage.sharedprefs.ClientAccountStorage
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Holds no state of its own; every method depends only on the two injected collaborators and its
 * arguments.
 */
class ClientTransferRepositoryImplementation(
  private val clientAccountStorage: ClientAccountStorage,
  private val clientTransferService: ClientTransferService
) : ClientTransferRepository {

  /**
   * Unlike the other methods, the user id is not a DTO constructor argument: the model is
   * converted first, then the DTO's userId is overwritten in also before sending. Only transferId
   * is kept from the response, so the caller gets the new transfer's id and nothing else.
   */
  override fun transferRequest(clientTransferRequestModel: ClientTransferRequestModel): Single<Long> {
    // A null userId becomes 0, for example a stored account with no user id produces a request for
    // user 0.
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.transferRequest(clientTransferRequestModel
      .toClientTransferRequestDto().also { it.userId = clientUserId })
      .map { it.transferId }
  }

  /**
   * startIndex and stopIndex are passed through unchanged as startIdx and stopIdx. Null filters
   * stay null in the request rather than becoming an empty filter DTO.
   */
  override fun fetchTransfers(
    startIndex: Int,
    stopIndex: Int,
    type: ClientTransfersListType,
    filters: Map<FilterOption, Set<FilterItem>>?
  ): Single<List<ClientTransferModel>> {
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.fetchTransfers(
      ClientFetchTransfersRequestDto(
        userId = clientUserId,
        startIdx = startIndex,
        stopIdx = stopIndex,
        type = type,
        filters = filters?.toFiltersDto()
      )
    ).map { it.map(ClientTransferDto::toClientTransferModel) }
  }

  override fun fetchTransferDetails(transferId: Long): Single<ClientTransferDetailsModel> {
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.fetchTransferDetails(
      ClientTransferDetailsRequestDto(
        clientUserId,
        transferId
      )
    ).map { it.toClientTransferDetailsModel() }
  }

  /**
   * All payment fields are forwarded as given. The service's Completable is returned directly,
   * with no mapping or extra handling.
   */
  override fun transferAcceptDriver(
    transferId: Long,
    driverId: Long,
    cardId: Long,
    cardIssuer: String,
    billingCompanyId: Long
  ): Completable {
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.transferAcceptDriver(
      ClientTransferAcceptDriverDto(
        userId = clientUserId,
        driverId = driverId,
        transferId = transferId,
        cardId = cardId,
        cardIssuer = cardIssuer,
        billingCompanyId = billingCompanyId
      )
    )
  }

  /**
   * A null penaltyAmount is forwarded as null.
   */
  override fun transferCancel(transferId: Long, penaltyAmount: Float?): Completable {
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.transferCancel(
      ClientTransferCancelDto(
        userId = clientUserId,
        transferId = transferId,
        penaltyAmount = penaltyAmount
      )
    )
  }

  /**
   * bidAmount is forwarded unchanged. The response uses the same mapping as
   * fetchTransferCurrentPenalty.
   */
  override fun fetchTransferPenalties(transferId: Long, bidAmount: Float): Single<TransferPenaltiesListModel> {
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.fetchTransferPenalties(
      FetchTransferPenaltiesDto(
        clientUserId,
        transferId,
        bidAmount
      )
    ).map { it.toTransfersPenaltiesListModel() }
  }

  /**
   * Either id may be null, and both are forwarded as they are. The result has the same model type
   * as fetchTransferPenalties.
   */
  override fun fetchTransferCurrentPenalty(transferId: Long?, requestId: Long?): Single<TransferPenaltiesListModel> {
    val clientUserId = clientAccountStorage.readAccount().userId ?: 0
    return clientTransferService.fetchTransferCurrentPenalty(
      FetchTransferCurrentPenaltyRequestDto(
        userId = clientUserId,
        transferId = transferId,
        requestId = requestId
      )
    ).map { it.toTransfersPenaltiesListModel() }
  }

}
