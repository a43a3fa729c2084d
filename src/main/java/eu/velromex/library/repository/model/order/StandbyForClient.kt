/*
 * A PendingMessage that carries only one boolean status flag.
 */
package eu.velromex.library.repository.model.order

data class StandbyForClient(val status: Boolean) : PendingMessage()
