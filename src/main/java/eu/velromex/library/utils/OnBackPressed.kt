/*
 * Single-method contract for back-press handling that returns a Boolean to its caller.
 */
package eu.velromex.library.utils

interface OnBackPressed {
    fun onBackPressed(): Boolean
}
