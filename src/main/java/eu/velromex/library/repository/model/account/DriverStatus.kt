/*
 * Identifies a driver's account state from the status code and error string pair that the server
 * returns.
 */
package eu.velromex.library.repository.model.account

enum class DriverStatus(val status: Int, val error: String?) {
    /**
     * Only Active uses status 1 with no error. Every other state has status 0 and is told apart by
     * its error string.
     */
    Active(status = 1, error = null),
    Inactive(status = 0, error = "driver_inactive"),
    RegistrationStarted(status = 0, error = "registration_started"),
    RegistrationRejected(status = 0, error = "registration_rejected"),
    PendingApproval(status = 0, error = "pending_approval"),
    PendingApprovalMissingCompany(status = 0, error = "pending_approval_missing_company"),
    InvalidVersion(status = 0, error = "invalid_version");

    companion object {
        /**
         * Both values must match exactly, so status 1 with any error string, or a null status,
         * returns null.
         */
        fun from(status: Int?, error: String?) =
            DriverStatus.entries.firstOrNull { it.status == status && it.error == error }
    }
}
