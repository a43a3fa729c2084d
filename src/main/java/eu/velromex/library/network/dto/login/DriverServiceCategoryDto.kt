/*
 * Holds one service category's name and its editable and selected flags.
 */
package eu.velromex.library.network.dto.login

data class DriverServiceCategoryDto(
    val name: String,
    val editable: Boolean,
    val selected: Boolean,
)
