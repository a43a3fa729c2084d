package eu.velromex.library.repository.model.account

import eu.velromex.library.repository.model.commissions.RideCommission
import eu.velromex.library.repository.model.order.BanReason
import eu.velromex.library.repository.model.order.HeatZone
import eu.velromex.library.repository.model.order.OrderDistanceRange
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.WelcomeBanner

import java.io.Serializable

/**
 * Every property type must itself be Serializable for Java serialization of an instance to
 * succeed; non-null lists and nested models are only checked at write time. The fields
 * suspendedUntil and banReason have no default, so every construction must supply them.
 * orderToResume defaults to 0, and orderToResumeDriverType defaults to OrderDriverType.Default.
 * orderDetails is typed Any?, so it only serializes when the runtime value is Serializable. The
 * vars can change after construction, and data-class equality and hashCode follow them.
 */
data class DriverModel(
    val userId: Long? = null,
    val firstName: String? = null,
    var lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null,
    val rating: Float? = 0f,
    val company: String? = null,
    val sessionTimeout: Int? = null,
    val pollInterval: Int? = null,
    var dispatch: String? = null,
    var vehicle: VehicleModel? = null,
    var tariffs: TariffsModel? = null,
    var orderDetails: Any? = null,
    var welcomeBanner: WelcomeBanner? = null,
    val maxReportedDeviation: Double? = 0.0,
    val maxReportedVariance: Double? = 0.0,
    val minCardPaymentCharge: Double? = 0.0,
    val sessionConfig: List<ProSession>? = null,
    val sessionInProgress: ProSession? = null,
    val suspendedUntil: Int,
    val banReason: BanReason,
    val heatZones: List<HeatZone>? = null,
    val cancelReasons: List<String>? = null,
    var proDriver: Boolean? = null,
    var flexiDriver: Boolean? = null,
    var orderToResume: Long = 0,
    var orderToResumeDriverType: OrderDriverType? = OrderDriverType.Default,
    var flexiCommissions: List<FlexiCommission>? = null,
    var orderDistanceRange: OrderDistanceRange? = null,
    var identifier: String? = null,
    var token: String? = null,
    var mobileService: String? = null,
    var serviceType: DriverServiceType? = null,
    val type: OrderDriverType? = null,
    var termsCondsNewV: Boolean? = null,
    var privacyPolicyNewV: Boolean? = null,
    val rideCosts: RideCosts? = null,
    val rideCommissions: List<RideCommission>? = null,
    val chatSuggestions: List<String>? = null,
    val serviceCategories: List<DriverServiceCategory>? = null
) : Serializable
