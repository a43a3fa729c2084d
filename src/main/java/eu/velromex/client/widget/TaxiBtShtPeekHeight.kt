package eu.velromex.client.widget

import eu.velromex.client.ClientApplication
import eu.velromex.library.widget.monthpicker.ResolutionHelper

/**
 * Peek height for the taxi tab, 240 dp converted to pixels, e.g. 720 px at a density factor of 3.
 */
internal object TaxiBtShtPeekHeight : () -> Int {
    // Falls back to the unconverted value when the conversion fails
    override operator fun invoke(): Int {
        return runCatching {
            ResolutionHelper.transformDpToPx(240, ClientApplication.instance.applicationContext)
        }.getOrDefault(240)
    }
}
