/*
 * Possible outcomes of a login attempt: success or a specific failure reason.
 */
package eu.velromex.client.startup

enum class LoginStatus {
    SUCCESS,
    MISSING_USER_INFO,
    PENDING_APPROVAL,
    MISSING_LOGIN_DETAILS,
    MISSING_CONSENT,
    NOT_REGISTERED,
    ACCOUNT_BANNED,
    OTHER,
}
