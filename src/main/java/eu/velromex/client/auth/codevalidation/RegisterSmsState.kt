/*
 * Seven states: success and error pairs for registration, account deletion and email validation,
 * plus a field reset.
 */
package eu.velromex.client.auth.codevalidation

enum class RegisterSmsState {
    REGISTER_SUCCESS,
    REGISTER_ERROR,
    DELETE_ACCOUNT_SUCCESS,
    DELETE_ACCOUNT_ERROR,
    RESET_SMS_FIELDS,
    VALIDATE_EMAIL_SUCCESS,
    VALIDATE_EMAIL_ERROR
}
