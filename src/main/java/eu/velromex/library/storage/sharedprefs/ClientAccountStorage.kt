/*
 * Contract for storing the client account record and reading or clearing favourite addresses.
 * Every updateAccount parameter defaults to null, so callers name only the fields they want to
 * change.
 */
package eu.velromex.library.storage.sharedprefs

import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestOptionsDao
import eu.velromex.library.storage.dao.AddressDao
import eu.velromex.library.storage.dao.BroadcastGroupDao
import eu.velromex.library.storage.dao.ClientAccountDao
import eu.velromex.library.storage.dao.FavoriteAddressDao
import eu.velromex.library.storage.dao.LocationUpdateDao
import eu.velromex.library.storage.dao.WelcomeBannerDao

interface ClientAccountStorage {
  fun readAccount(): ClientAccountDao
  fun saveAccount(clientAccountDao: ClientAccountDao)
  /**
   * In the implementation, a null argument means leave that field as stored. So no field can be
   * reset to null through this method; that needs saveAccount with a full record.
   */
  fun updateAccount(
    userId: Long? = null,
    firstName: String? = null,
    lastName: String? = null,
    email: String? = null,
    phone: String? = null,
    photoUrl: String? = null,
    rating: Float? = null,
    sessionTimeout: Int? = null,
    acceptTimeout: Int? = null,
    pollInterval: Int? = null,
    locationUpdate: LocationUpdateDao? = null,
    welcomeBanner: WelcomeBannerDao? = null,
    password: String? = null,
    kioskNotes: String? = null,
    kioskPickup: AddressDao? = null,
    broadcastGroups: List<BroadcastGroupDao>? = null,
    cancelReasons: Map<String, List<String>>? = null,
    identifier: String? = null,
    token: String? = null,
    mobileService: String? = null,
    transferOptions: ClientTransferRequestOptionsDao? = null,
    fixedVoucherValues: List<Double>? = null,
    allowedPaymentTypes: List<PaymentType>? = null,
    paymentProfile: PaymentProfile? = null,
    privacyPolicyNewV: Boolean? = null,
    privacyPolicyVersion: String? = null,
    termsCondsNewV: Boolean? = null,
    termsCondsVersion: String? = null,
    chatSuggestions: List<String>? = null,
    emailConfirmed: Boolean? = null,
  )
  /**
   * The implementation clears through the wrapper's clear call rather than removing only the
   * account entry.
   */
  fun removeAccount()

  /**
   * The implementation keeps the key with an empty value instead of deleting it, and
   * getFavoriteAddresses then returns an empty list.
   */
  fun clearFavoriteAddresses()
  fun getFavoriteAddresses(): List<FavoriteAddressDao>
}
