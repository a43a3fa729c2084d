/*
 * Sends a driver's service category names; userId may be omitted, defaulting to null.
 */
package eu.velromex.library.network.dto.order

import eu.velromex.library.network.dto.BaseDto

data class SetDriverServiceCategoriesDto(
    val serviceCategories: List<String>,
    val userId: Long? = null,
) : BaseDto("setServiceCategories")
