/*
 * Serializable, mutable holder for a selected card and a billing-info save status, both null until
 * assigned.
 */
package eu.velromex.library.repository.model.transfer.client

import eu.velromex.library.repository.model.account.SaveBillingInfoStatus
import eu.velromex.library.repository.model.payment.Card
import java.io.Serializable

data class ClientTransferBidPaymentModel(var selectedCard: Card? = null, var saveBillingInfoStatus: SaveBillingInfoStatus? = null): Serializable
