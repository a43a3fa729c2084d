/*
 * Serializable registration user data, every field nullable and null by default; pwd alone is a
 * var, so it can be reassigned after construction.
 */
package eu.velromex.library.network.dto.registration

import java.io.Serializable

data class UserDto (
        val firstName: String? = null,
        val lastName:  String? = null,
        val email: String? = null,
        val phone: String? = null,
        var pwd: String? = null
) : Serializable
