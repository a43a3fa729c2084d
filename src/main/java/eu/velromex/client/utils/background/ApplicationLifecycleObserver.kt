/*
 * Turns the ON_START and ON_STOP events it is registered for into single foreground and background
 * notifications. The shared ClientApplication.appIsPaused flag records which state was last
 * reported, so an event that repeats the current state is dropped. The flag is updated before the
 * optional delegate is called, so the delegate already sees the new state.
 */
package eu.velromex.client.utils.background

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import eu.velromex.client.ClientApplication

import timber.log.Timber

/**
 * Responsibility:
 * Lifecycle observer for whole application.
 *
 */
class ApplicationLifecycleObserver : LifecycleObserver {

    companion object {
        private const val TAG = "AppLifecycleObserver"
    }

    /**
     * Implemented by whoever needs to react to the app changing state; each callback fires only
     * when the flag actually flips.
     */
    interface AppLifecycleObserverDelegate {
        fun onAppComesToForeground()
        fun onAppGoesToBackground()
    }

    /**
     * Nullable; with no delegate set, only the flag and the log change.
     */
    var appLifecycleObserverDelegate: AppLifecycleObserverDelegate? = null

    /**
     * The method is executed when app goes to foreground
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        // Skips ON_START while the flag is already false, so a start that follows no reported stop
        // causes no callback.
        if (ClientApplication.appIsPaused) {
            Timber.d("[AppLifecycleObserver] app went to foreground")
            ClientApplication.appIsPaused = false

            appLifecycleObserverDelegate?.onAppComesToForeground()
        }
    }

    /**
     * The method is executed when app goes to background
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        // The mirror check: an ON_STOP while already paused does nothing.
        if (!ClientApplication.appIsPaused) {
            Timber.d("[AppLifecycleObserver] app went to background")
            ClientApplication.appIsPaused = true

            appLifecycleObserverDelegate?.onAppGoesToBackground()
        }
    }

}
