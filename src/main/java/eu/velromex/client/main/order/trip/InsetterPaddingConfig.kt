/*
 * Insetter configuration that applies the selected inset type as view padding.
 */
package eu.velromex.client.main.order.trip

import dev.chrisbanes.insetter.InsetterDsl

internal class InsetterPaddingConfig : (InsetterDsl) -> Unit by { it.type(false, true) { padding() } }
