/*
 * Returns the fragment's NavController and turns both the not-added case and the lookup's
 * IllegalStateException into null, so callers can skip navigation instead of crashing.
 */
package androidx.fragment.app

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * The fragment's NavController, or null when the fragment is not (or no longer) inside a
 * navigation host, e.g. after it was detached while an asynchronous result was on its way.
 */
fun Fragment.findNavControllerSafely(): NavController? =
    if (!isAdded) null
    else try {
        NavHostFragment.findNavController(this)
    } catch (e: IllegalStateException) {
        null
    }
