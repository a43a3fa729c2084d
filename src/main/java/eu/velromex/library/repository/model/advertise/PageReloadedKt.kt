/*
 * Converts PageReloaded into PageReloadedDto; fields are passed positionally, so their order must
 * match the DTO constructor.
 */
@file:JvmName("PageReloadedKt")

package eu.velromex.library.repository.model.advertise

import eu.velromex.library.network.dto.advertise.PageReloadedDto

fun PageReloaded.toPageReloadedDto(): PageReloadedDto {
    return PageReloadedDto(
        oldAdId,
        oldStartTs,
        oldEndTs,
        newAdId,
        newStartTs,
        newEndTs
    )
}
