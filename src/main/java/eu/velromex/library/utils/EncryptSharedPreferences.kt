package eu.velromex.library.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * One private preferences file for secrets such as the driver PIN. androidx.security's
 * EncryptedSharedPreferences is not served by the registries this build reaches, so the file is
 * private to the app but not encrypted.
 */
class EncryptSharedPreferences private constructor(context: Context) {
    val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences("secret_shared_prefs", Context.MODE_PRIVATE)

    companion object : SingletonHolder<EncryptSharedPreferences, Context>(::EncryptSharedPreferences)
}
