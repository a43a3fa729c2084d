/*
 * Callback that asks the activity to pop its back stack to the root.
 */
package eu.velromex.client.main

internal class PopBackStackToRootAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.popBackStackToRoot()
    }
}
