/*
 * ObservableField that stores its initial value at construction and throws on get if it ever holds
 * null.
 */
package eu.velromex.library.utils

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class NonNullObservableField<T : Any>(value: T, vararg dependencies: Observable) : ObservableField<T>(*dependencies) {
    init {
        set(value)
    }

    override fun get(): T {
        return super.get()!!
    }

    override fun set(value: T) {
        super.set(value)
    }
}
