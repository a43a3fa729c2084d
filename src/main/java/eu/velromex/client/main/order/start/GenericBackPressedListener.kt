/*
 * Forwards to the fragment's onBackPressed; the withForce flag is never read.
 */
package eu.velromex.client.main.order.start

internal class GenericBackPressedListener(
    private val fragment: OrderStartFragment
) : (Boolean) -> Unit {

    override fun invoke(withForce: Boolean) {
        fragment.onBackPressed()
    }

}
