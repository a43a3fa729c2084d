/*
 * Outcome states that CorporateFragment matches to a success or error dialog.
 */
package eu.velromex.client.main.menu.corporate

enum class CorporateState {
    SUCCESS,
    ERROR,
}
