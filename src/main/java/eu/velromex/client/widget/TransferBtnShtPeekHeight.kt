package eu.velromex.client.widget

import eu.velromex.client.ClientApplication
import eu.velromex.library.widget.monthpicker.ResolutionHelper

/**
 * Peek height for the transfer tab, 350 dp converted to pixels; used unconverted if the conversion
 * throws.
 */
internal object TransferBtnShtPeekHeight : () -> Int {
    // Falls back to the unconverted value when the conversion fails
    override operator fun invoke(): Int {
        return runCatching {
            ResolutionHelper.transformDpToPx(350, ClientApplication.instance.applicationContext)
        }.getOrDefault(350)
    }
}
