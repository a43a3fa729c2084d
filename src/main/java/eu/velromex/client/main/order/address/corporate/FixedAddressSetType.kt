/*
 * Declares four constants, NONE through DESTINATION, with no fields or behavior.
 */
package eu.velromex.client.main.order.address.corporate

enum class FixedAddressSetType {
    NONE,
    MAP,
    LOCATION,
    DESTINATION
}
