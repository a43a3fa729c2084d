/*
 * Adapts a Kotlin function to a lifecycle Observer so that each changed value is passed straight
 * to that function. Equality and hash code follow the wrapped function, so two adapters around the
 * same function instance compare equal.
 */
package eu.velromex.client.main

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {
    /**
     * Matches any observer that is also a FunctionAdapter holding an equal delegate, not only
     * instances of this class.
     */
    final override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    final override fun getFunctionDelegate(): Function<*> = function

    final override fun hashCode(): Int = functionDelegate.hashCode()

    final override fun onChanged(value: T) {
        function(value)
    }
}
