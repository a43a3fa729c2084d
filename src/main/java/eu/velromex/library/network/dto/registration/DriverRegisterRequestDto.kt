/*
 * Carries the fields for a driver registration: every field is nullable and defaults to null, and
 * BaseDto receives "driverRegister".
 */
package eu.velromex.library.network.dto.registration

import eu.velromex.library.network.dto.BaseDto

/**
 * pubKey, userId, tariff, city, serviceType, companyId, utr and referralCode are var, so they can
 * be filled in after construction; the other fields cannot be reassigned.
 */
data class DriverRegisterRequestDto (
    val smsCode: Int? = null,
    var pubKey: String? = null,
    val user: UserDto? = null,
    val dispatch: String? = null,
    val vehicle: VehicleDto? = null,
    var userId: Long? = null,
    var tariff: String? = null,
    var city: String? = null,
    var serviceType: String? = null,
    var companyId: Int? = null,
    var utr: String? = null,
    var referralCode: String? = null
) : BaseDto("driverRegister")
