/*
 * Insetter block that applies the selected insets as margins on the view rather than as padding.
 */
package eu.velromex.client.main

import dev.chrisbanes.insetter.InsetterApplyTypeDsl

internal object FullScreenMarginBlock : (InsetterApplyTypeDsl) -> Unit {
    override fun invoke(insets: InsetterApplyTypeDsl) {
        insets.margin()
    }
}
