/*
 * Converts the flat OldFavoriteAddressDao into the nested FavoriteAddressDao, trimming the name,
 * so " Home " becomes "Home".
 */
package eu.velromex.library.storage.dao

fun OldFavoriteAddressDao.toFavoriteAddressDao(): FavoriteAddressDao =
    FavoriteAddressDao(
        name = name.trim(),
        notes = notes,
        address = AddressDao(address, establishment, lat, long)
    )
