/*
 * Stores registration input in nullable vars that default to null; serviceType must be set before
 * toDriverRegisterRequestDto, which asserts it is not null.
 */
package eu.velromex.library.repository.model.account

data class DriverRegisterRequest(
    var smsCode: Int? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var password: String? = null,
    var dispatchName: String? = null,
    var vehicle: VehicleModel? = null,
    var tariff: String? = null,
    var city: String? = null,
    var serviceType: DriverServiceType? = null,
    var companyId: Int? = null,
    var utr: String? = null,
    var referralCode: String? = null,
)
