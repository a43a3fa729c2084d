/*
 * Behaves the same as GenericShowMultiAddressFirst: opens the multi-address search dialog and
 * ignores finished.
 */
package eu.velromex.client.main.order.start

internal class GenericShowMultiAddressSecond(
    private val fragment: OrderStartFragment
) : (Boolean) -> Unit {

    override fun invoke(finished: Boolean) {
        fragment.showSearchMultiAddressDialog()
    }

}
