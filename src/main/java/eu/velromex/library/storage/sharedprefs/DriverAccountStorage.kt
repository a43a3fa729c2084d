/*
 * Contract for the driver side of storage. It persists the driver account record and a separate
 * remembered hired flag, and it can clear either one or reset the preferences. updateAccount has
 * the same shape as the client version. Every field is an optional argument that defaults to null,
 * so callers pass only what changes.
 */
package eu.velromex.library.storage.sharedprefs

import eu.velromex.library.repository.model.account.DriverServiceCategoryDao
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.FlexiCommission
import eu.velromex.library.repository.model.account.RideCostsDao
import eu.velromex.library.repository.model.commissions.RideCommissionDao
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.storage.dao.DriverAccountDao
import eu.velromex.library.storage.dao.OrderDistanceRangeDao
import eu.velromex.library.storage.dao.TariffsDao
import eu.velromex.library.storage.dao.VehicleDao
import eu.velromex.library.storage.dao.WelcomeBannerDao

interface DriverAccountStorage {
  fun clearLastHiredState()
  fun readAccount(): DriverAccountDao
  /**
   * Returns a plain Boolean, so the return value cannot tell an unset flag apart;
   * clearLastHiredState is the separate way to reset it.
   */
  fun readLastHiredState(): Boolean
  fun removeAccount()
  fun resetSharedPrefs()
  fun saveAccount(driverAccountDao: DriverAccountDao)
  fun setLastHiredState(hired: Boolean)
  /**
   * Unlike the client contract, cancelReasons here is a flat list of strings rather than a map of
   * lists. It also adds driver-only fields such as vehicle, tariff, commissions and service
   * categories.
   */
  fun updateAccount(
    firstName: String? = null,
    lastName: String? = null,
    email: String? = null,
    phone: String? = null,
    photoUrl: String? = null,
    rating: Float? = null,
    company: String? = null,
    sessionTimeout: Int? = null,
    pollInterval: Int? = null,
    userId: Long? = null,
    externalId: Long? = null,
    pubKey: String? = null,
    deviceSerial: Long? = null,
    password: String? = null,
    dispatch: String? = null,
    vehicle: VehicleDao? = null,
    tariff: TariffsDao? = null,
    welcomeBanner: WelcomeBannerDao? = null,
    maxReportedDeviation: Double? = null,
    minCardPaymentCharge: Double? = null,
    cancelReasons: List<String>? = null,
    flexiDriver: Boolean? = null,
    flexiCommissions: List<FlexiCommission>? = null,
    orderDistanceRange: OrderDistanceRangeDao? = null,
    identifier: String? = null,
    token: String? = null,
    mobileService: String? = null,
    serviceType: DriverServiceType? = null,
    termsCondsNewV: Boolean? = null,
    privacyPolicyNewV: Boolean? = null,
    type: OrderDriverType? = null,
    rideCosts: RideCostsDao? = null,
    rideCommissions: List<RideCommissionDao>? = null,
    upcomingOrdersEnabled: Boolean? = null,
    chatSuggestions: List<String>? = null,
    serviceCategories: List<DriverServiceCategoryDao>? = null
  )
}
