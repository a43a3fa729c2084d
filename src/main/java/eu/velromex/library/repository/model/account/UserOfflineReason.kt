/*
 * Maps each offline reason to its string value and parses that value back.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

enum class UserOfflineReason(val value: String) : Serializable {
    DriverLogout("driver_logout"),
    DeviceLogout("device_logout"),
    UserExit("user_exit"),
    ForceClose("force_close");

    companion object {

        /**
         * Exact, case-sensitive match on the string value; unknown values give null.
         */
        fun fromString(value: String): UserOfflineReason? {
            return entries.find { it.value == value }
        }
    }
}
