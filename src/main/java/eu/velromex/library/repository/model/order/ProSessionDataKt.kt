/*
 * Maps session stats from the network DTO into SessionStats, passing trip counts and totals in
 * constructor order.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.session.ProSessionStatsReceiveDto

fun ProSessionStatsReceiveDto.toSessionStats(): SessionStats =
    SessionStats(
        equinoxTripCount,
        equinoxTotalAmount,
        velromexTripCount,
        velromexTotalAmount
    )
