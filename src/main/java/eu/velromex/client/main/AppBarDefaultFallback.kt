/*
 * Function object that returns false every time it is invoked, ignoring any state.
 */
package eu.velromex.client.main

object AppBarDefaultFallback : () -> Boolean {
    override fun invoke(): Boolean = false
}
