/*
 * Holds a billing company id as a serializable status.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class SaveBillingInfoStatus(val billingCompanyId: Long): Serializable
