/*
 * Console printer: it keeps BasePrinter's no-op printLine and logs only through its tree's single
 * All layer.
 */
package eu.velromex.library.system.logging.printer

import eu.velromex.library.system.logging.tree.BaseTree
import eu.velromex.library.system.logging.tree.LoggingLayer
import kotlinx.coroutines.CoroutineScope

class ConsolePrinter(lifecycleScope: CoroutineScope) : BasePrinter(lifecycleScope) {
    /**
     * Built anew on every read.
     */
    override val tree: BaseTree
        get() = object : BaseTree() {
            override fun setupLayers(): Set<LoggingLayer> = setOf(LoggingLayer.All(8))
        }
}
