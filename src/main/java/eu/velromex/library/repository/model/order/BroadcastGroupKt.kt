/*
 * Maps broadcast groups between the domain model, network DTO and storage DAO, each carrying just
 * the name and list. List versions map element by element and keep order.
 */
package eu.velromex.library.repository.model.order

import eu.velromex.library.network.dto.login.BroadcastGroupDto
import eu.velromex.library.storage.dao.BroadcastGroupDao

fun BroadcastGroup.toBroadcastGroupDao() = BroadcastGroupDao(name, group)
fun List<BroadcastGroup>.toBroadcastGroupDao() = map { it.toBroadcastGroupDao() }
/**
 * Stored groups go straight to DTOs without passing through the domain model.
 */
fun BroadcastGroupDao.toBroadcastGroupDto() = BroadcastGroupDto(name, group)
fun List<BroadcastGroupDao>.toBroadcastGroupDto() = map { it.toBroadcastGroupDto() }

fun BroadcastGroupDto.toBroadcastGroupDao() = BroadcastGroupDao(name, group)
fun BroadcastGroupDto.toBroadcastGroup() = BroadcastGroup(name, group)
fun List<BroadcastGroupDto>.toBroadcastGroup() = map { it.toBroadcastGroup() }
