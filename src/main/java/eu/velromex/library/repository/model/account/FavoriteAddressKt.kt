/*
 * Converts favorite addresses among the domain model, the storage entity and the network DTO, and
 * hands the nested address to its own converters.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.address.FavoriteAddressDto
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.toAddress
import eu.velromex.library.repository.model.order.toAddressDao
import eu.velromex.library.repository.model.order.toAddressDto
import eu.velromex.library.storage.dao.FavoriteAddressDao
import eu.velromex.library.storage.dao.toAddressDto

/**
 * The alias is stored in the entity's name field.
 */
fun FavoriteAddress.toFavoriteAddressDao() = FavoriteAddressDao(
    name = alias,
    notes = notes,
    address = address.toAddressDao()
)

/**
 * The DTO carries no notes, so notes are dropped when mapping to it here and from the stored
 * entity below.
 */
fun FavoriteAddress.toFavoriteAddressDto() = FavoriteAddressDto(
    alias = alias,
    address = address.toAddressDto()
)

/**
 * Notes come back empty, and a null address becomes a placeholder Address with empty strings and
 * zero numbers.
 */
fun FavoriteAddressDto.toFavoriteAddress() = FavoriteAddress(
    alias = alias,
    notes = "",
    address = address?.toAddress() ?: Address("","",0.0,0.0)
)

fun FavoriteAddressDao.toFavoriteAddress() = FavoriteAddress(
    alias = name,
    notes = notes,
    address = address.toAddress()
)

fun FavoriteAddressDao.toFavoriteAddressDto() = FavoriteAddressDto(
    alias = name,
    address = address.toAddressDto()
)
