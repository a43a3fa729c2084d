package eu.velromex.library.utils

import java.util.HashMap

/* Used to handle multiple click events on the same view
 */
object ClickHelper {
    /**
     * Entries are never removed, so the map keeps one entry for each distinct token.
     */
    private val clickTokenMap: HashMap<String, Long> = HashMap()

    fun executeClickHandler(token: String, click: () -> Unit) {
        val now = System.currentTimeMillis()

        // A token with no entry counts as 0, so the first click always runs. Later clicks with the
        // same token are dropped until more than 500 ms have passed since the last accepted one.
        if (now - (clickTokenMap[token] ?: 0L) > 500) {
            clickTokenMap[token] = now
            click()
        }
    }
}
