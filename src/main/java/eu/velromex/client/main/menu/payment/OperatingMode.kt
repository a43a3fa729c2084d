/*
 * Enumerates two operating modes, DEFAULT and CARD_SELECTOR, with no behaviour of their own.
 */
package eu.velromex.client.main.menu.payment

enum class OperatingMode {
    DEFAULT, CARD_SELECTOR
}
