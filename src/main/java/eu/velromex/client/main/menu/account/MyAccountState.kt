/*
 * Lists sign-in methods, name and email validation failures, logout and camera or gallery
 * permission denials as account states.
 */
package eu.velromex.client.main.menu.account

enum class MyAccountState {
    FACEBOOK_SIGN_IN, GOOGLE_SIGN_IN, FNAME_NOT_VALID, LNAME_NOT_VALID, EMAIL_NOT_VALID, LOGGED_OUT,
    PERMISSION_DENIED_CAMERA, PERMISSION_DENIED_GALLERY
}
