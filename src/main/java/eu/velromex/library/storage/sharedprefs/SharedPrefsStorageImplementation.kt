/*
 * Adapts Android SharedPreferences to the SharedPrefsStorage interface with nullable typed getters
 * and setters. Every write opens an editor and calls commit(), which writes to disk before
 * returning; its boolean result is ignored. Getters check contains first, so an absent key returns
 * null instead of the type's default, and setters given null remove the key, so null round-trips
 * as absence.
 */
package eu.velromex.library.storage.sharedprefs

import android.content.SharedPreferences

class SharedPrefsStorageImplementation(private val sharedPreferences: SharedPreferences) : SharedPrefsStorage {

    override fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    override fun remove(key: String) {
        sharedPreferences.edit().remove(key).commit()
    }

    override fun clear() {
        sharedPreferences.edit().clear().commit()
    }

    /**
     * A null value goes straight to the editor, which SharedPreferences treats as removing the
     * key, matching the other setters.
     */
    override fun putString(key: String, value: String?) {
        sharedPreferences
            .edit()
            .putString(key, value)
            .commit()
    }

    override fun getString(key: String): String? {
        if (sharedPreferences.contains(key)) {
            // The empty default is not used here because contains already passed; a key holding a
            // non-String value makes getString throw ClassCastException.
            return sharedPreferences.getString(key, "")
        }
        return null
    }

    override fun putInt(key: String, value: Int?) {
        value?.let {
            sharedPreferences
                .edit()
                .putInt(key, it)
                .commit()
        } ?: sharedPreferences.edit().remove(key).commit()
    }

    override fun getInt(key: String): Int? {
        if (sharedPreferences.contains(key)) {
            // For example, a stored 0 returns 0 while an absent key returns null; the 0 default
            // only fills the library call's argument.
            return sharedPreferences.getInt(key, 0)
        }
        return null
    }

    override fun putLong(key: String, value: Long?) {
        value?.let {
            sharedPreferences
                .edit()
                .putLong(key, it)
                .commit()
        } ?: sharedPreferences.edit().remove(key).commit()
    }

    override fun getLong(key: String): Long? {
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getLong(key, 0L)
        }
        return null
    }

    override fun putFloat(key: String, value: Float?) {
        value?.let {
            sharedPreferences
                .edit()
                .putFloat(key, it)
                .commit()
        } ?: sharedPreferences.edit().remove(key).commit()
    }

    override fun getFloat(key: String): Float? {
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getFloat(key, 0.0f)
        }
        return null
    }

    override fun putBoolean(key: String, value: Boolean?) {
        value?.let {
            sharedPreferences
                .edit()
                .putBoolean(key, it)
                .commit()
        } ?: sharedPreferences.edit().remove(key).commit()
    }

    override fun getBoolean(key: String): Boolean? {
        if (sharedPreferences.contains(key)) {
            return sharedPreferences.getBoolean(key, false)
        }
        return null
    }
}
