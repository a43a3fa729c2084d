/*
 * Holds whether an email address was found valid, in a serializable form.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class EmailStatus(
    val valid: Boolean
) : Serializable
