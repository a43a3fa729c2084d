/*
 * Adapts optional finish and cancel lambdas to the map's CancelableCallback; a null lambda makes
 * that event do nothing.
 */
package eu.velromex.client.main.order.start

import eu.velromex.library.utils.hmswrappers.maps.common.CancelableCallback

internal class ChangeCameraCallback(
    private val onFinish: (() -> Unit)?,
    private val onCancel: (() -> Unit)?
) : CancelableCallback {
    override fun onFinish() {
        onFinish?.invoke()
    }

    override fun onCancel() {
        onCancel?.invoke()
    }
}
