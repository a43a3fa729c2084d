/*
 * Converts an order distance range between its network DTO, storage DAO and repository model,
 * passing current, default, min, max and step in that order.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.login.OrderDistanceRangeDto
import eu.velromex.library.storage.dao.OrderDistanceRangeDao

fun OrderDistanceRangeDto.toOrderDistanceRangeModel() = OrderDistanceRange(current, default, min, max, step)

fun OrderDistanceRangeDao.toOrderDistanceRangeModel() = OrderDistanceRange(current, default, min, max, step)

fun OrderDistanceRange.toOrderDistanceRangeDao() = OrderDistanceRangeDao(current, default, min, max, step)
