/*
 * Serializable commission setting whose method, type and value must all be non-null.
 */
package eu.velromex.library.network.dto.login

import java.io.Serializable

data class FlexiCommissionDto(
    val method: String,
    val type: String,
    val value: Float
):Serializable
