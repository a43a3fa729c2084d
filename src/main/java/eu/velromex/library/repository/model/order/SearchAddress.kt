/*
 * Search result address: the house number is optional, while the coordinates and city are
 * required.
 */
package eu.velromex.library.repository.model.order

import java.io.Serializable

data class SearchAddress(
    val street: String,
    val number: String? = null,
    val lat: Double,
    val lon: Double,
    val city: String,
):Serializable
