/*
 * Immutable value holding a user's picture URI, first and last names, and email.
 */
package eu.velromex.client.main.menu.account

import android.net.Uri

data class ThirdPartyUser(
    val picture: Uri,
    val firstName: String,
    val lastName: String,
    val email: String
)
