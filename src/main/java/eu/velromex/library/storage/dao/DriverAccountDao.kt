/*
 * Holds one driver account's profile, session and device settings, credentials, vehicle, tariff,
 * commission and service-category data as one serializable value. Every property is mutable and
 * nullable and defaults to null, except rating, which starts at 0f, so a partly filled account is
 * a valid state.
 */
package eu.velromex.library.storage.dao

import eu.velromex.library.repository.model.account.DriverServiceCategoryDao
import eu.velromex.library.repository.model.account.DriverServiceType
import eu.velromex.library.repository.model.account.FlexiCommission
import eu.velromex.library.repository.model.account.RideCostsDao
import eu.velromex.library.repository.model.commissions.RideCommissionDao
import java.io.Serializable

/**
 * Java serialization writes each non-null property, so a nested object or list held here must
 * itself be serializable, or writing the account throws NotSerializableException. Equality,
 * hashing and copy() compare and copy every constructor property.
 */
data class DriverAccountDao(
    var userId: Long? = null,
    var externalId: Long? = null,
    var company: String? = null,

    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var photoUrl: String? = null,

    var rating: Float? = 0f,

    var sessionTimeout: Int? = null,
    var pollInterval: Int? = null,
    var deviceSerial: Long? = null,
    var password: String? = null,
    var pubKey: String? = null,

    var dispatch: String? = null,
    var vehicle: VehicleDao? = null,
    var tariff: TariffsDao? = null,

    var welcomeBanner: WelcomeBannerDao? = null,
    var maxReportedDeviation: Double? = null,

    var minCardPaymentCharge: Double? = null,

    var cancelReasons: List<String>? = null,

    var flexiDriver: Boolean? = null,
    var flexiCommissions: List<FlexiCommission>? = null,

    var orderDistanceRange: OrderDistanceRangeDao? = null,

    var identifier: String? = null,
    var token: String? = null,
    var mobileService: String? = null,
    var serviceType: DriverServiceType? = null,

    var termsCondsNewV: Boolean? = null,
    var privacyPolicyNewV: Boolean? = null,

    var type: Int? = null,

    var rideCosts: RideCostsDao? = null,
    var rideCommissions: List<RideCommissionDao>? = null,

    var upcomingOrdersEnabled: Boolean? = null,
    var chatSuggestions: List<String>? = null,

    var serviceCategories: List<DriverServiceCategoryDao>? = null
) : Serializable {
}
