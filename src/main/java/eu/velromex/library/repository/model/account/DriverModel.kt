/*
 * Builds the app's driver account model from two sources: the login response DTO and the locally
 * stored account DAO. Vehicle and tariff data convert both ways between model and DAO, so a stored
 * account can be written and read back. Pro sessions and heat zones convert only from their DTOs.
 * The requireDriverType, requireDriverServiceCategory, isDriverRide and isDriverTaxi extensions
 * derive the driver's kind from a finished model.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.DriverLoginResponseDto
import eu.velromex.library.network.dto.login.HeatZoneDto
import eu.velromex.library.network.dto.login.ProSessionDto
import eu.velromex.library.network.dto.login.TariffDto
import eu.velromex.library.network.dto.login.TariffsDto
import eu.velromex.library.network.dto.registration.VehicleDto
import eu.velromex.library.repository.model.commissions.RideCommission
import eu.velromex.library.repository.model.commissions.toRideCommission
import eu.velromex.library.repository.model.order.BanReason
import eu.velromex.library.repository.model.order.HeatZone
import eu.velromex.library.repository.model.order.OrderDistanceRange
import eu.velromex.library.repository.model.order.OrderDriverType
import eu.velromex.library.repository.model.order.WelcomeBanner
import eu.velromex.library.repository.model.order.toDriverPosition
import eu.velromex.library.repository.model.order.toOrderDistanceRangeModel
import eu.velromex.library.repository.model.order.toWelcomeBanner
import eu.velromex.library.storage.dao.DriverAccountDao
import eu.velromex.library.storage.dao.TariffDao
import eu.velromex.library.storage.dao.TariffsDao
import eu.velromex.library.storage.dao.VehicleDao
import java.io.Serializable

/**
 * Driver account as used across the app. Only suspendedUntil and banReason have no default, so
 * every construction must supply them. Properties declared var, such as vehicle, tariffs, token
 * and lastName, can be changed on an existing instance.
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

/**
 * Resolves the driver type in a fixed order. An explicit type wins. Next, if both flexiDriver and
 * serviceType are non-null, OrderDriverType.toOrderDriverType(serviceType, flexi) decides. If
 * neither step yields a value, the result is Flexi only when flexiDriver is true, otherwise
 * Default. Example: type null, flexiDriver true, serviceType null gives Flexi; type null and
 * flexiDriver null gives Default.
 */
fun DriverModel.requireDriverType(): OrderDriverType =
    type
        ?: this.flexiDriver?.let { flexi ->
            serviceType?.let { serviceType ->
                OrderDriverType.toOrderDriverType(serviceType, flexi)
            }
        }
            ?: if (flexiDriver == true) OrderDriverType.Flexi else OrderDriverType.Default

// The highest category among the driver's service categories wins; Taxi otherwise.
fun DriverModel.requireDriverServiceCategory(): ServiceCategory =
    serviceCategories?.let {
        // The branch order sets the precedence: a list holding both RidePremium and RideComfort
        // entries yields RidePremium. An empty but non-null list falls to the else branch and
        // gives Taxi, the same as a null list.
        when {
            it.any { it.category == ServiceCategory.RidePremium } -> ServiceCategory.RidePremium
            it.any { it.category == ServiceCategory.RideComfort } -> ServiceCategory.RideComfort
            else -> ServiceCategory.Taxi
        }
    } ?: ServiceCategory.Taxi

/**
 * Reads isRide on serviceType even when serviceType is null, so the result for a missing service
 * type depends on that property's handling of null.
 */
fun DriverModel.isDriverRide(): Boolean =
    serviceType.isRide

/**
 * Same pattern as isDriverRide, reading isTaxi on a possibly null serviceType.
 */
fun DriverModel.isDriverTaxi(): Boolean =
    serviceType.isTaxi

/**
 * Maps the login response field by field, with a few renames: maxDeviation and maxVariance become
 * the maxReported fields, sessionCfg becomes sessionConfig, and rideCostsAll becomes
 * rideCommissions. A null orderToResume becomes 0L. The ban reason and driver types arrive as raw
 * values and are parsed through their companion parsers. identifier and token are not passed, so
 * they keep their null defaults.
 */
fun DriverLoginResponseDto.toDriverModel(): DriverModel {
    return DriverModel(
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        photoUrl = photoUrl,
        rating = rating,
        company = company,
        sessionTimeout = sessionTimeout,
        pollInterval = pollInterval,
        dispatch = dispatch,
        vehicle = vehicle?.toVehicleModel(),
        tariffs = tariffs?.toTariffsModel(),
        orderDetails = orderDetails,
        welcomeBanner = welcomeBanner?.toWelcomeBanner(),
        maxReportedDeviation = maxDeviation,
        maxReportedVariance = maxVariance,
        minCardPaymentCharge = minCardPaymentCharge,
        sessionConfig = sessionCfg?.toProSessions(),
        sessionInProgress = sessionInProgress?.toProSession(),
        suspendedUntil = suspendedUntil,
        banReason = BanReason.fromString(banReason),
        heatZones = heatZones?.toHeatZones(),
        cancelReasons = cancelReasons,
        proDriver = proDriver,
        flexiDriver = flexiDriver,
        orderToResume = orderToResume ?: 0L,
        orderToResumeDriverType = OrderDriverType.from(orderToResumeDriverType),
        flexiCommissions = flexiCommissions?.map { it.toFlexiCommission() },
        orderDistanceRange = orderDistanceRange?.toOrderDistanceRangeModel(),
        mobileService = mobileService,
        serviceType = DriverServiceType.Companion.from(serviceType),
        type = OrderDriverType.from(driverType),
        termsCondsNewV = termsCondsNewV,
        privacyPolicyNewV = privacyPolicyNewV,
        rideCosts = rideCosts?.toRideCosts(),
        rideCommissions = rideCostsAll?.map { it.toRideCommission() },
        chatSuggestions = chatSuggestions,
        serviceCategories = serviceCategories?.toDriverServiceCategories()
    )
}

/**
 * Positional arguments, so their order must match the VehicleModel constructor exactly. Reordering
 * same-typed parameters there would swap values without a compile error.
 */
fun VehicleDto.toVehicleModel(): VehicleModel {
    return VehicleModel(
        make, model, year, plateNumber, carNumber, photos, wifi, ac, childSeatCount
    )
}

/**
 * A missing day or night tariff stays null rather than being replaced with a default.
 */
fun TariffsDto.toTariffsModel(): TariffsModel {
    return TariffsModel(
        day?.toTariffModel(),
        night?.toTariffModel(),
    )
}

fun TariffDto.toTariffModel(): TariffModel {
    return TariffModel(timeTariff, distTariff)
}

/**
 * Rebuilds the model from the stored account. The DAO provides no values for heat zones, sessions,
 * order details or maxReportedVariance, so these are null. suspendedUntil is fixed at 0 and
 * banReason at None, so a restored account carries no suspension. proDriver is true exactly when
 * externalId is non-null. flexiCommissions and serviceType are passed through unconverted.
 */
fun DriverAccountDao.toDriverModel(): DriverModel {
    return DriverModel(
        userId = userId,
        firstName = firstName,
        lastName = lastName,
        email = email,
        phone = phone,
        photoUrl = photoUrl,
        rating = rating,
        company = company,
        sessionTimeout = sessionTimeout,
        pollInterval = pollInterval,
        dispatch = dispatch,
        vehicle = vehicle?.toVehicleModel(),
        tariffs = tariff?.toTariffsModel(),
        welcomeBanner = welcomeBanner?.toWelcomeBanner(),
        cancelReasons = cancelReasons,
        orderToResume = 0L,
        heatZones = null,
        minCardPaymentCharge = minCardPaymentCharge,
        maxReportedDeviation = maxReportedDeviation,
        maxReportedVariance = null,
        orderDetails = null,
        sessionInProgress = null,
        sessionConfig = null,
        suspendedUntil = 0,
        banReason = BanReason.None,
        orderToResumeDriverType = null,
        proDriver = externalId != null,
        flexiDriver = flexiDriver,
        flexiCommissions = flexiCommissions,
        orderDistanceRange = orderDistanceRange?.toOrderDistanceRangeModel(),
        identifier = identifier,
        token = token,
        serviceType = serviceType,
        serviceCategories = serviceCategories?.map { it.toDriverServiceCategory() },
        mobileService = mobileService,
        type = OrderDriverType.from(type),
        chatSuggestions = chatSuggestions,
        rideCosts = rideCosts?.toRideCosts(),
        rideCommissions = rideCommissions?.map { it.toRideCommission() },
        termsCondsNewV = termsCondsNewV,
        privacyPolicyNewV = privacyPolicyNewV,
    )
}

/**
 * Inverse of VehicleModel.toVehicleDao; the two together let vehicle data round-trip through
 * storage unchanged.
 */
fun VehicleDao.toVehicleModel(): VehicleModel {
    return VehicleModel(
        make = make,
        model = model,
        year = year,
        plateNumber = plateNumber,
        carNumber = carNumber,
        photos = photos,
        wifi = wifi,
        ac = ac,
        childSeatCount = childSeatCount
    )
}

/**
 * Mirrors the DTO version: each of day and night converts only when present.
 */
fun TariffsDao.toTariffsModel(): TariffsModel {
    return TariffsModel(day = day?.toTariffModel(), night = night?.toTariffModel())
}

fun TariffDao.toTariffModel(): TariffModel {
    return TariffModel(timeTariff = timeTariff, distTariff = distTariff)
}

/**
 * Used to store a model's vehicle; each field is copied by name, so the field sets of model and
 * DAO must stay aligned.
 */
fun VehicleModel.toVehicleDao(): VehicleDao {
    return VehicleDao(
        make = make,
        model = model,
        year = year,
        plateNumber = plateNumber,
        carNumber = carNumber,
        photos = photos,
        wifi = wifi,
        ac = ac,
        childSeatCount = childSeatCount
    )
}

/**
 * Null day or night tariffs are stored as null, which toTariffsModel reads back as null.
 */
fun TariffsModel.toTariffsDao(): TariffsDao {
    return TariffsDao(day = day?.toTariffDao(), night = night?.toTariffDao())
}

/**
 * Copies both rates unchanged; no conversion of units or scale happens here.
 */
fun TariffModel.toTariffDao(): TariffDao {
    return TariffDao(timeTariff = timeTariff, distTariff = distTariff)
}

/**
 * Copies every session field one-to-one, including the live counters such as cancellations,
 * extensions and pause flags.
 */
fun ProSessionDto.toProSession(): ProSession {
    return ProSession(
        id = id,
        targetAmount = targetAmount,
        targetTrips = targetTrips,
        duration = duration,
        maxCancellations = maxCancellations,
        maxPauseDuration = maxPauseDuration,
        penaltyDuration = penaltyDuration,
        startTs = startTs,
        cancellations = cancellations,
        extensions = extensions,
        isSessionPaused = isSessionPaused,
        userInitiatedPause = userInitiatedPause
    )
}

/**
 * Keeps the list order; an empty list gives an empty list.
 */
fun List<ProSessionDto>.toProSessions(): List<ProSession> {
    return map { it.toProSession() }
}

/**
 * Only center needs conversion, through toDriverPosition. The id, radius and day and night ranges
 * are copied as they are.
 */
fun List<HeatZoneDto>.toHeatZones(): List<HeatZone> {
    return map {
        HeatZone(
            id = it.id,
            center = it.center.toDriverPosition(),
            radius = it.radius,
            dayRange = it.dayRange,
            nightRange = it.nightRange,
        )
    }
}
