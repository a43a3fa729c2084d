/*
 * Serializable model carrying only the caller mask from call info.
 */
package eu.velromex.library.repository.model.account

import java.io.Serializable

data class CallInfoModel(
    val callerMask: String,
): Serializable
