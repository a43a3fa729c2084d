/*
 * Opens one EncryptedSharedPreferences file with the application context, so no Activity is held.
 * The private constructor leaves the SingletonHolder companion as the way to get an instance.
 */
package eu.velromex.library.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * One preferences file for secrets such as the driver PIN, encrypted by androidx.security with a
 * key the Android keystore keeps.
 */
class EncryptSharedPreferences private constructor(context: Context) {
    /**
     * The file name and both schemes must stay as they are, or entries already written can no
     * longer be read.
     */
    val sharedPreferences: SharedPreferences = EncryptedSharedPreferences.create(
        context.applicationContext,
        "secret_shared_prefs",
        MasterKey.Builder(context.applicationContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )

    companion object : SingletonHolder<EncryptSharedPreferences, Context>(::EncryptSharedPreferences)
}
