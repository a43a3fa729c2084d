/*
 * Holds trip counts and money totals under equinox and velromex names, plus the latest session
 * status and config; every field is mutable and defaults to null.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.repository.model.account.ProSession

import java.io.Serializable

data class SessionStats(
    var equinoxTripCount: Int? = null,
    var equinoxTotalAmount: Float? = null,
    var velromexTripCount: Int? = null,
    var velromexTotalAmount: Float? = null,
    var sessionStatus: SessionStatus? = null,
    var sessionConfig: ProSession? = null
) : Serializable
