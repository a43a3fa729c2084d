/*
 * Wraps a lambda as a LiveData Observer whose equality and hash come from the wrapped function.
 */
package eu.velromex.client.main.order.start

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter<X>(private val function: (X?) -> Unit) : Observer<X>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(x: X) {
        function.invoke(x)
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Observer that is also a FunctionAdapter with the same delegate, not only
        // this class.
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
