/*
 * Pairs the new and the previous DriverState of a transition with a Long ts.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class FsmState(
    val newState: DriverState,
    val oldState: DriverState,
    val ts: Long
) : Serializable
