/*
 * Declares typed, nullable put and get pairs for String, Int, Long, Float and Boolean values, plus
 * whole-key contains, remove and clear.
 */
package eu.velromex.library.storage.sharedprefs

/**
 * Typed key-value storage. A put with a null value removes the key; a get of a missing key
 * returns null.
 */
interface SharedPrefsStorage {
    fun contains(key: String): Boolean
    fun remove(key: String)
    fun clear()
    fun putString(key: String, value: String?)
    fun getString(key: String): String?
    fun putInt(key: String, value: Int?)
    /**
     * Because the return type is Int?, a missing key can come back as null instead of a default
     * such as 0.
     */
    fun getInt(key: String): Int?
    fun putLong(key: String, value: Long?)
    fun getLong(key: String): Long?
    fun putFloat(key: String, value: Float?)
    fun getFloat(key: String): Float?
    fun putBoolean(key: String, value: Boolean?)
    fun getBoolean(key: String): Boolean?
}
