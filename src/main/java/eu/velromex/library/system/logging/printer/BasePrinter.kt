package eu.velromex.library.system.logging.printer

import eu.velromex.library.system.logging.tree.BaseTree
import kotlinx.coroutines.CoroutineScope

/**
 * Subclasses supply the tree; the scope is kept for work tied to the printer's lifetime.
 */
abstract class BasePrinter(val lifecycleScope: CoroutineScope) {
    abstract val tree: BaseTree

    /**
     * Writes one finished log line where the printer keeps its logs; a console printer has none.
     */
    open fun printLine(line: String) = Unit
}
