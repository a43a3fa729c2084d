/*
 * Converts a session stats DTO into the SessionStats model purely by delegating to the
 * toSessionStats extension, with no fields adjusted here.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.session.ProSessionStatsReceiveDto
import eu.velromex.library.repository.model.order.SessionStats
import eu.velromex.library.repository.model.order.toSessionStats

internal object ProSessionStatsMapper : (ProSessionStatsReceiveDto) -> SessionStats {
    override fun invoke(it: ProSessionStatsReceiveDto): SessionStats {
        return it.toSessionStats()
    }
}
