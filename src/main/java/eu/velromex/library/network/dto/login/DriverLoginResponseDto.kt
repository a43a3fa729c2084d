/*
 * Holds the driver's login response in one object: profile, vehicle, tariffs, session limits, heat
 * zones, commissions, ride costs and chat suggestions. Gson's SerializedName annotation maps the
 * JSON key driverRange onto orderDistanceRange. The other properties carry no annotation.
 */
package eu.velromex.library.network.dto.login

import com.google.gson.annotations.SerializedName

import eu.velromex.library.network.dto.BaseDto
import eu.velromex.library.network.dto.commissions.RideCommissionDto
import eu.velromex.library.network.dto.registration.VehicleDto

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. When Gson
 * builds the object that way, keys missing from the JSON keep these defaults, such as 1000.00 for
 * maxDeviation and 0 for suspendedUntil. An explicit JSON null still sets the nullable properties
 * to null. The var properties can be reassigned after parsing.
 */
data class DriverLoginResponseDto(
    val userId: Long? = null,
    val company: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val photoUrl: String? = null,
    val rating: Float? = 0f,

    val sessionTimeout: Int? = null,

    val pollInterval: Int? = null,

    var dispatch: String? = null,

    var vehicle: VehicleDto? = null,

    var tariffs: TariffsDto? = null,

    var orderDetails: Any? = null,

    var welcomeBanner: WelcomeBannerDto? = null,
    val maxDeviation: Double? = 1000.00,
    val maxVariance: Double? = 1000.00,
    val minCardPaymentCharge: Double? = 0.00,
    val sessionCfg: List<ProSessionDto>? = null,
    val sessionInProgress: ProSessionDto? = null,
    val suspendedUntil: Int = 0,
    val banReason: String? = null,
    val heatZones: List<HeatZoneDto>? = null,
    val cancelReasons: List<String>? = null,

    var proDriver: Boolean? = false,

    var flexiDriver: Boolean? = null,

    // id of an order to be resumed
    var orderToResume: Long? = null,

    var orderToResumeDriverType: Int? = 0,

    val flexiCommissions: List<FlexiCommissionDto>? = null,

    @SerializedName("driverRange")
    val orderDistanceRange: OrderDistanceRangeDto? = null,

    var identifier: String? = null,
    var token: String? = null,
    var mobileService: String? = null,
    var serviceType: String? = null,
    var driverType: Int? = null,
    var termsCondsNewV: Boolean? = null,
    var privacyPolicyNewV: Boolean? = null,

    val rideCosts: RideCostsDto? = null,
    val rideCostsAll: List<RideCommissionDto>? = null,

    val chatSuggestions: List<String>? = null,

    val serviceCategories: List<DriverServiceCategoryDto>? = null

) : BaseDto()
