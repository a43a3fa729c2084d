/*
 * Serializable holder for instance id, token and provider, each null by default.
 */
package eu.velromex.library.system.push.model

import java.io.Serializable

data class PushNotificationsInstance(
  val instanceId: String? = null,
  val token: String? = null,
  val provider: String? = null
) : Serializable
