/*
 * Pending message that carries only the id of an order to resume.
 */
package eu.velromex.library.repository.model.order

data class OrderToBeResumed(val orderToResume: Long): PendingMessage()
