/*
 * Maps each way-point DTO to a WayPoint model through toWayPoint, keeping list order; an empty
 * input list gives an empty result.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.order.WayPointDto
import eu.velromex.library.repository.model.order.WayPoint
import eu.velromex.library.repository.model.order.toWayPoint

internal object FetchOrderWayPointsMapper : (
    @JvmSuppressWildcards List<WayPointDto>
) -> @JvmSuppressWildcards List<WayPoint> {
    override fun invoke(dtos: List<WayPointDto>): List<WayPoint> = dtos.map { it.toWayPoint() }
}
