/*
 * Delegates to the fragment's goToTripFragment each time it is invoked.
 */
package eu.velromex.client.main.order.start

internal class GoToTripAction(
    private val fragment: OrderStartFragment
) : () -> Unit {

    override fun invoke() {
        fragment.goToTripFragment()
    }

}
