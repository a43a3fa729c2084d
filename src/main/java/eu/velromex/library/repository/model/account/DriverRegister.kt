/*
 * Extension functions map the registration request into network DTOs, and the vehicle is converted
 * by the second function.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.registration.DriverRegisterRequestDto
import eu.velromex.library.network.dto.registration.UserDto
import eu.velromex.library.network.dto.registration.VehicleDto

/**
 * Throws a NullPointerException if serviceType is unset, while a null vehicle stays null; the user
 * fields go into UserDto by position.
 */
fun DriverRegisterRequest.toDriverRegisterRequestDto() = DriverRegisterRequestDto(
    smsCode = smsCode,
    user = UserDto(firstName, lastName, email, phone, password),
    dispatch = this.dispatchName,
    vehicle = this.vehicle?.toVehicleDto(),
    tariff = this.tariff,
    city = this.city,
    serviceType = this.serviceType!!.value,
    companyId = this.companyId,
    utr = this.utr,
    referralCode = this.referralCode
)

/**
 * Arguments are passed by position, so their order must match the VehicleDto constructor.
 */
fun VehicleModel.toVehicleDto() = VehicleDto(
    this.make,
    this.model,
    this.year,
    this.plateNumber,
    this.carNumber
)
