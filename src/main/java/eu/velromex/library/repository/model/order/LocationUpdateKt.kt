/*
 * Converts location-update thresholds between the network DTO, the model and the storage DAO,
 * copying minTime and minDistance by position.
 */
@file:JvmName("LocationUpdateKt")

package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.login.LocationUpdateDto
import eu.velromex.library.storage.dao.LocationUpdateDao

fun LocationUpdate.toLocationUpdateDao(): LocationUpdateDao {
    return LocationUpdateDao(
        minTime, minDistance
    )
}

fun LocationUpdateDto.toLocationUpdate(): LocationUpdate {
    return LocationUpdate(
        minTime, minDistance
    )
}

/**
 * Goes straight from DTO to DAO without building a LocationUpdate in between.
 */
fun LocationUpdateDto.toLocationUpdateDao(): LocationUpdateDao {
    return LocationUpdateDao(
        minTime, minDistance
    )
}

fun LocationUpdateDao.toLocationUpdate(): LocationUpdate {
    return LocationUpdate(
        minTime, minDistance
    )
}
