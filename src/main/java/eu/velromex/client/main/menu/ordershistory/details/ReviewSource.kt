/*
 * Tells where an order review was opened: side menu or trip end.
 */
package eu.velromex.client.main.menu.ordershistory.details

enum class ReviewSource {
    SIDE_MENU,
    END_OF_TRIP
}
