/*
 * Callback contract for the number pad's digit taps and erase taps.
 */
package eu.velromex.library.widget.pincode

interface NumPadListener {
    fun onNumberClicked(number: Char)
    fun onEraseClicked()
}
