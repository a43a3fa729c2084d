/*
 * Converts service categories between the network DTO, the stored DAO and the domain model.
 * Categories are read by enum constant name and written back from the category's value.
 */
package eu.velromex.library.repository.model.account

import eu.velromex.library.network.dto.login.DriverServiceCategoryDto

/**
 * ServiceCategory.valueOf throws IllegalArgumentException when name matches no constant name
 * exactly, so an unknown category string fails the whole conversion.
 */
fun DriverServiceCategoryDto.toDriverServiceCategory() =
    DriverServiceCategory(
        category = ServiceCategory.valueOf(name),
        editable = editable,
        selected = selected
    )

fun DriverServiceCategoryDao.toDriverServiceCategory() =
    DriverServiceCategory(
        category = ServiceCategory.valueOf(name),
        editable = editable,
        selected = selected
    )

fun DriverServiceCategory.toDriverServiceCategoryDao() =
    DriverServiceCategoryDao(
        name = category.value,
        editable = editable,
        selected = selected
    )

/**
 * A null list stays null rather than becoming empty, and each item goes through the DTO mapper
 * above.
 */
fun List<DriverServiceCategoryDto>?.toDriverServiceCategories(): List<DriverServiceCategory>? =
    this?.map { it.toDriverServiceCategory() }
