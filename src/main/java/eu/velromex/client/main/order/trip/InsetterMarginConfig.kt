/*
 * Insetter configuration that applies the selected inset type as view margin.
 */
package eu.velromex.client.main.order.trip

import dev.chrisbanes.insetter.InsetterDsl

internal class InsetterMarginConfig : (InsetterDsl) -> Unit by { it.type(false, false, true) { margin() } }
