/*
 * GmsMap wraps it in the SDK's idle listener; passing null there clears the listener.
 */
package eu.velromex.library.utils.hmswrappers.maps.common.listener

fun interface OnCameraIdleListener {
    fun onCameraIdle()
}
