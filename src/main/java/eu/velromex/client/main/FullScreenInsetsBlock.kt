/*
 * Insetter setup block that selects the status bar insets and hands how to apply them to
 * FullScreenMarginBlock.
 */
package eu.velromex.client.main

import dev.chrisbanes.insetter.InsetterDsl

internal object FullScreenInsetsBlock : (InsetterDsl) -> Unit {
    override fun invoke(insetter: InsetterDsl) {
        insetter.type(statusBars = true, f = FullScreenMarginBlock)
    }
}
