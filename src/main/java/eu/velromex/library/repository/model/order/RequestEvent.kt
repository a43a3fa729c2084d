/*
 * Request event kinds, each paired with its lowercase string value.
 */
package eu.velromex.library.repository.model.order

enum class RequestEvent(val value:String) {
    Seen("seen"),
    Bid("bid"),
    Confirmed("confirmed"),
    Payment("payment")
}
