/*
 * Opens the fragment's multi-address search dialog; the finished flag is not read.
 */
package eu.velromex.client.main.order.start

internal class GenericShowMultiAddressFirst(
    private val fragment: OrderStartFragment
) : (Boolean) -> Unit {

    override fun invoke(finished: Boolean) {
        fragment.showSearchMultiAddressDialog()
    }

}
