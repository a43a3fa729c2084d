/*
 * Names two height modes, MAX and WRAP_CONTENT, with no attached data.
 */
package eu.velromex.client.widget

enum class ScrollViewHeight {
    MAX,
    WRAP_CONTENT
}
