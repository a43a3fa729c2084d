/*
 * Keeps the client account as one Gson JSON string under client_account, and favourite addresses
 * as a JSON array under favourite_address. The first read with no stored record creates and saves
 * a default ClientAccountDao. updateAccount is a read-modify-write: it loads the record, copies
 * each non-null argument over the matching field, and writes the whole record back. All of this
 * happens while holding a lock.
 */
package eu.velromex.library.storage.sharedprefs

import com.google.gson.Gson
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.PaymentType
import eu.velromex.library.repository.model.transfer.client.ClientTransferRequestOptionsDao
import eu.velromex.library.storage.dao.AddressDao
import eu.velromex.library.storage.dao.BroadcastGroupDao
import eu.velromex.library.storage.dao.ClientAccountDao
import eu.velromex.library.storage.dao.FavoriteAddressDao
import eu.velromex.library.storage.dao.LocationUpdateDao
import eu.velromex.library.storage.dao.OldFavoriteAddressDao
import eu.velromex.library.storage.dao.WelcomeBannerDao
import eu.velromex.library.storage.dao.toFavoriteAddressDao
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class ClientAccountStorageImplementation(
  private val sharedPrefsStorage: SharedPrefsStorage
) : ClientAccountStorage {
  /**
   * Guards the read-modify-write in updateAccount. Without it, two threads could both read the old
   * record, and the later save would drop the other thread's changes. Direct calls to saveAccount
   * and readAccount do not take this lock.
   */
  private val updateLock = ReentrantLock()

  override fun readAccount(): ClientAccountDao {
    // The key is checked first, so a missing record leads to the default path instead of a parse.
    return if (sharedPrefsStorage.contains("client_account")) {
      val json = sharedPrefsStorage.getString("client_account")
      Gson().fromJson(json, ClientAccountDao::class.java)
    } else {
      // Saving the default makes later reads take the parse path and return the same empty record.
      val clientAccountDao = ClientAccountDao()
      saveAccount(clientAccountDao)
      clientAccountDao
    }
  }

  /**
   * Replaces the whole stored record with the given object. Nothing is merged with what was stored
   * before.
   */
  override fun saveAccount(clientAccountDao: ClientAccountDao) {
    val json = Gson().toJson(clientAccountDao)
    sharedPrefsStorage.putString("client_account", json)
  }

  override fun updateAccount(
    userId: Long?,
    firstName: String?,
    lastName: String?,
    email: String?,
    phone: String?,
    photoUrl: String?,
    rating: Float?,
    sessionTimeout: Int?,
    acceptTimeout: Int?,
    pollInterval: Int?,
    locationUpdate: LocationUpdateDao?,
    welcomeBanner: WelcomeBannerDao?,
    password: String?,
    kioskNotes: String?,
    kioskPickup: AddressDao?,
    broadcastGroups: List<BroadcastGroupDao>?,
    cancelReasons: Map<String, List<String>>?,
    identifier: String?,
    token: String?,
    mobileService: String?,
    transferOptions: ClientTransferRequestOptionsDao?,
    fixedVoucherValues: List<Double>?,
    allowedPaymentTypes: List<PaymentType>?,
    paymentProfile: PaymentProfile?,
    privacyPolicyNewV: Boolean?,
    privacyPolicyVersion: String?,
    termsCondsNewV: Boolean?,
    termsCondsVersion: String?,
    chatSuggestions: List<String>?,
    emailConfirmed: Boolean?,
  ) {
    updateLock.withLock {
      // Loads the stored record, or a freshly saved default, as the base the arguments are applied
      // to.
      val clientAccountDao = readAccount()

      // Each let assigns only when its argument is non-null. For example, passing only rating =
      // 4.5f changes rating and leaves every other field as read.
      userId?.let { clientAccountDao.userId = it }
      firstName?.let { clientAccountDao.firstName = it }
      lastName?.let { clientAccountDao.lastName = it }
      email?.let { clientAccountDao.email = it }
      phone?.let { clientAccountDao.phone = it }
      photoUrl?.let { clientAccountDao.photoUrl = it }
      rating?.let { clientAccountDao.rating = it }
      sessionTimeout?.let { clientAccountDao.sessionTimeout = it }
      acceptTimeout?.let { clientAccountDao.acceptTimeout = it }
      pollInterval?.let { clientAccountDao.pollInterval = it }
      locationUpdate?.let { clientAccountDao.locationUpdate = it }
      welcomeBanner?.let { clientAccountDao.welcomeBanner = it }
      // vouchers are left as stored
      if (clientAccountDao.vouchers != null) clientAccountDao.vouchers
      password?.let { clientAccountDao.password = it }
      kioskNotes?.let { clientAccountDao.kioskNotes = it }
      kioskPickup?.let { clientAccountDao.kioskPickup = it }
      broadcastGroups?.let { clientAccountDao.broadcastGroups = it }
      cancelReasons?.let { clientAccountDao.cancelReasons = it }
      identifier?.let { clientAccountDao.identifier = it }
      token?.let { clientAccountDao.token = it }
      mobileService?.let { clientAccountDao.mobileService = it }
      transferOptions?.let { clientAccountDao.transferOptions = it }
      fixedVoucherValues?.let { clientAccountDao.fixedVoucherValues = it }
      allowedPaymentTypes?.let { clientAccountDao.allowedPaymentTypes = it }
      // The record stores the profile's value property, not the PaymentProfile object itself.
      paymentProfile?.let { clientAccountDao.paymentProfile = it.value }
      privacyPolicyNewV?.let { clientAccountDao.privacyPolicyNewV = it }
      privacyPolicyVersion?.let { clientAccountDao.privacyPolicyVersion = it }
      termsCondsNewV?.let { clientAccountDao.termsCondsNewV = it }
      termsCondsVersion?.let { clientAccountDao.termsCondsVersion = it }
      chatSuggestions?.let { clientAccountDao.chatSuggestions = it }
      emailConfirmed?.let { clientAccountDao.emailConfirmed = it }

      // The merged record overwrites the stored JSON while the lock is still held.
      saveAccount(clientAccountDao)
    }
  }

  override fun removeAccount() {
    sharedPrefsStorage.clear()
  }

  override fun clearFavoriteAddresses() {
    // The key is kept with an empty value, so contains stays true and getFavoriteAddresses goes on
    // to the parse step.
    sharedPrefsStorage.putString("favourite_address", "")
  }

  override fun getFavoriteAddresses(): List<FavoriteAddressDao> {
    val addresses = if (sharedPrefsStorage.contains("favourite_address")) {
      try {
        // The stored JSON is read as an array of the older OldFavoriteAddressDao shape, and each
        // element is converted with toFavoriteAddressDao.
        Gson().fromJson(sharedPrefsStorage.getString("favourite_address"), Array<OldFavoriteAddressDao>::class.java).map { it.toFavoriteAddressDao() }
      } catch (e: Exception) {
        listOf()
      }
    } else {
      listOf()
    }
    return addresses
  }
}
