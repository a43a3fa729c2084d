/*
 * Holds the fields of a driver login request, tagged driverLogin through BaseDto; most fields are
 * nullable and mutable, so callers can fill them in after building the object.
 */
package eu.velromex.library.network.dto.login

import android.os.Build
import eu.velromex.library.network.dto.BaseDto

/**
 * os defaults to Android, and osVersion to the device's SDK level read when the object is built.
 */
data class DriverLoginDto(
    val signature: String? = null,
    var flavor: String? = null,
    var appVersion: Int? = null,
    var userId: Long? = null,
    var os: String = "Android",
    var identifier: String? = null,
    var token: String? = null,
    var mobileService: String? = null,
    var lang: String? = null,
    val osVersion: Int = Build.VERSION.SDK_INT,
    var termsCondsAccepted: Boolean? = null,
    var privacyPolicyAccepted: Boolean? = null,
    var upcomingOrdersEnabled: Boolean? = null,
    var serviceCategories: List<String>? = null,
) : BaseDto("driverLogin")
