/*
 * Shared contract for the client event enums: the raw wire string each constant stands for.
 */
package eu.velromex.library.repository.model.events

interface ClientEventType {
  val rawEvent: String
}
