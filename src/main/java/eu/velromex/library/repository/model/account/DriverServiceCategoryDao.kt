/*
 * Immutable, flat form of a category choice that names the category by a string.
 */
package eu.velromex.library.repository.model.account

data class DriverServiceCategoryDao(
    val name: String,
    val editable: Boolean,
    val selected: Boolean
)
