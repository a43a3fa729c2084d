/*
 * Enumerates one event kind, NEW_ORDER_CHAT_MESSAGE, which carries no data.
 */
package eu.velromex.client.main

enum class MainEvents {
    NEW_ORDER_CHAT_MESSAGE
}
