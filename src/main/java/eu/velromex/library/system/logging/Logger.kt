/*
 * Sends log calls from one shared object to Timber, which passes them on to the trees of the
 * registered printers. Each printer's tree is planted as it is added, so the printer list and
 * Timber's planted trees change together, and removeAllPrinters clears both. The tagged overloads
 * put the tag into the message text instead of using Timber's own tag. Each level method only
 * calls the matching Timber method.
 */
package eu.velromex.library.system.logging

import eu.velromex.library.system.logging.printer.BasePrinter
import eu.velromex.library.system.logging.printer.ConsolePrinter
import eu.velromex.library.system.logging.printer.RemotePrinter
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import kotlin.reflect.KClass

object Logger {
    const val LOG_STRATEGY_ALL_UP_TO = 0
    const val LOG_STRATEGY_EXACT_MATCH = 1

    // Constants from android.util.Log
    const val NONE = 0
    const val MIN = 2
    const val VERBOSE = 2
    const val DEBUG = 3
    const val INFO = 4
    const val WARN = 5
    const val ERROR = 6
    const val ASSERT = 7
    const val MAX = 8

    /**
     * Printers in the order they were added; entries are added only through makePrinter, so each
     * one already has its tree planted.
     */
    private val printers = mutableListOf<BasePrinter>()

    class RemotePrinterException : Exception("Only a single RemotePrinter is allowed")

    fun addConsolePrinter(
        lifecycleScope: CoroutineScope
    ) {
        printers.add(
            makePrinter(
                ConsolePrinter(
                    lifecycleScope = lifecycleScope
                )
            )
        )
    }

    fun addRemotePrinter(
        lifecycleScope: CoroutineScope
    ) {
        // Looks up the exact class, so at most one RemotePrinter is registered; a second call
        // throws before anything is created or planted.
        if (getPrinter(RemotePrinter::class) == null) {
            printers.add(
                makePrinter(
                    RemotePrinter(
                        lifecycleScope = lifecycleScope
                    )
                )
            )
        } else {
            throw RemotePrinterException()
        }
    }

    /**
     * Helper method to check whether a printer has been added to the [Logger]
     */
    fun getPrinter(printerClass: KClass<out BasePrinter>): BasePrinter? {
        printers.forEach {
            // Compares the runtime class exactly, so a subclass does not match; the first match in
            // insertion order is returned.
            if (it::class == printerClass) {
                return it
            }
        }

        return null
    }

    /**
     * Remove all printers from the logger
     */
    fun removeAllPrinters() {
        printers.clear()
        // Uproots every tree Timber has planted, including any planted outside this object.
        Timber.uprootAll()
    }

    private fun makePrinter(printer: BasePrinter): BasePrinter {
        printer.tree.plant()

        return printer
    }

    /**
     * For tag "Net" and message "up" this gives "[Net] up", which is then logged as the whole
     * message.
     */
    fun convertToTimberLog(tag: String, message: String): String {
        return "[$tag] $message"
    }

    fun d(tag: String, message: String) {
        d(convertToTimberLog(tag, message))
    }

    fun d(message: String) {
        Timber.d(message)
    }

    /**
     * Marks that the caller ran; the tag names the calling class.
     */
    fun d() = d("")

    /** Builds the message only where it is needed, e.g. `Logger.d { "tick" }`. */
    inline fun d(message: () -> String) = d(message())

    fun d(throwable: Throwable) {
        Timber.d(throwable)
    }

    fun debug(message: String) = d(message)

    fun e(tag: String, message: String) {
        e(convertToTimberLog(tag, message))
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun e(message: String, throwable: Throwable) {
        Timber.e(throwable, message)
    }

    /**
     * Only swaps the arguments; Timber.e itself takes the throwable first.
     */
    fun e(throwable: Throwable, message: String) = e(message, throwable)

    fun error(throwable: Throwable) = e(throwable)

    /**
     * Takes the message before the tag, the reverse of e(tag, message), and swaps them back.
     */
    fun exception(message: String, tag: String) = e(tag, message)

    /**
     * A null message leaves only the prefix, so tag "Net" gives "[Net] " next to the throwable.
     */
    fun e(tag: String, message: String?, throwable: Throwable) {
        Timber.e(throwable, "[$tag] ${message ?: ""}")
    }

    fun i(tag: String, message: String) {
        i(convertToTimberLog(tag, message))
    }

    fun i(message: String) {
        Timber.i(message)
    }

    fun i(throwable: Throwable) {
        Timber.i(throwable)
    }

    fun w(tag: String, message: String) {
        w(convertToTimberLog(tag, message))
    }

    fun w(message: String) {
        Timber.w(message)
    }

    fun w(throwable: Throwable) {
        Timber.w(throwable)
    }

    fun v(tag: String, message: String) {
        v(convertToTimberLog(tag, message))
    }

    fun v(message: String) {
        Timber.v(message)
    }

    fun v(throwable: Throwable) {
        Timber.v(throwable)
    }
}
