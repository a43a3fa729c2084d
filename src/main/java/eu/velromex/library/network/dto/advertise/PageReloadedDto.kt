/*
 * Pairs an old and a new ad id, each with Int start and end timestamps, and passes "pageReloaded"
 * to BaseDto.
 */
package eu.velromex.library.network.dto.advertise

import eu.velromex.library.network.dto.BaseDto

data class PageReloadedDto(
    val oldAdId: Int,
    val oldStartTs: Int,
    val oldEndTs: Int,
    val newAdId: Int,
    val newStartTs: Int,
    val newEndTs: Int
) : BaseDto("pageReloaded")
