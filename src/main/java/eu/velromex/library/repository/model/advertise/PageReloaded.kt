/*
 * Pairs the old ad id and time window with the new ones.
 */
package eu.velromex.library.repository.model.advertise

data class PageReloaded(
    val oldAdId: Int,
    val oldStartTs: Int,
    val oldEndTs: Int,
    val newAdId: Int,
    val newStartTs: Int,
    val newEndTs: Int
)
