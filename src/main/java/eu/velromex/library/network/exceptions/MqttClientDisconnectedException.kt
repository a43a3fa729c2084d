/*
 * Singleton GenericException for a disconnected MQTT client, holding no fields, so callers match
 * it by type.
 */
package eu.velromex.library.network.exceptions

object MqttClientDisconnectedException: GenericException()
