package eu.velromex.library.repository.model.account

import java.io.Serializable

/**
 * A dispatch a driver can join in a city.
 */
data class Dispatch(
    val name: String?,
    val type: DispatchType
) : Serializable
