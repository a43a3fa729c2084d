/*
 * Pairs a service category with a fixed editable flag and a changeable selected flag.
 */
package eu.velromex.library.repository.model.account

data class DriverServiceCategory(
    val category: ServiceCategory,
    val editable: Boolean,
    var selected: Boolean
)
