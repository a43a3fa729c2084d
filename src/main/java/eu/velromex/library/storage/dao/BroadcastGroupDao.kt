/*
 * Serializable pairing of a name with a list of integers; both properties are val.
 */
package eu.velromex.library.storage.dao

import java.io.Serializable

data class BroadcastGroupDao(val name: String, val group: List<Int>) : Serializable
