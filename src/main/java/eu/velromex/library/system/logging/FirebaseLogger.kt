package eu.velromex.library.system.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Do not print to console -> Timber.e()
 */
fun Throwable.logToCrashlytics() {
    // Records the throwable only as a non-fatal in Crashlytics; nothing reaches the console or
    // Timber.
    FirebaseCrashlytics.getInstance().recordException(this)
}
