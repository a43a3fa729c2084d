/*
 * Names the three choices the favorite-address actions sheet reports back.
 */
package eu.velromex.client.main.menu.favaddresses

enum class Action {
    EditName, EditLocation, Delete
}
