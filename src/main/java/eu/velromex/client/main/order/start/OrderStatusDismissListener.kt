/*
 * Runs the given onDismiss callback and ignores the isSlided flag.
 */
package eu.velromex.client.main.order.start

internal class OrderStatusDismissListener(
    private val onDismiss: () -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isSlided: Boolean) {
        onDismiss.invoke()
    }

}
