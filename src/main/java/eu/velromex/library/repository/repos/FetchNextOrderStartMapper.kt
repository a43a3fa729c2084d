/*
 * Converts a next-order-start DTO into the NextOrderStart model by delegating entirely to the
 * toNextOrderStart extension, adding no logic of its own.
 */
package eu.velromex.library.repository.repos

import eu.velromex.library.network.dto.order.NextOrderStartDto
import eu.velromex.library.repository.model.order.NextOrderStart
import eu.velromex.library.repository.model.order.toNextOrderStart

internal object FetchNextOrderStartMapper : (NextOrderStartDto) -> NextOrderStart {
    override fun invoke(it: NextOrderStartDto): NextOrderStart {
        return it.toNextOrderStart()
    }
}
