/*
 * Gates map setup behind runtime permissions. setup returns a Completable that, on subscription,
 * asks for fine and coarse location, plus notification posting on Android 13 and later. On Android
 * 10 and later it then asks for background location. Each granted permission is only logged, and
 * the first refused one fails the Completable. When the request stream ends, initSDK completes the
 * Completable only if nothing was refused. Below Android 6, permissions are granted at install, so
 * setup completes straight away.
 */
package eu.velromex.library.widget.map.mapbox

import android.Manifest
import android.content.Context
import android.os.Build

import androidx.fragment.app.FragmentActivity

import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions

import eu.velromex.library.system.logging.Logger

import io.reactivex.CompletableEmitter
import io.reactivex.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable

open class MapBoxProvider constructor(
        val context: Context,
        private val fragmentActivity: FragmentActivity,
) {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Built once per instance; POST_NOTIFICATIONS is a runtime permission only from API 33
     * (TIRAMISU).
     */
    private val permissions: ArrayList<String> = arrayListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    ).apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun setup(): Completable = Completable.create { emitter: CompletableEmitter ->
        val rxPermissions = RxPermissions(fragmentActivity)
        var allGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val observable: Observable<Permission> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // concat starts the background-location request only after the first batch has
                // completed, so the two prompts appear one after the other.
                Observable.concat(
                        rxPermissions.requestEach(*permissions.toTypedArray()),
                        rxPermissions.requestEach(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                )
            } else {
                rxPermissions.requestEach(*permissions.toTypedArray())
            }
            compositeDisposable.add(
                    observable
                            .doFinally {
                                if (allGranted) {
                                    initSDK(emitter)
                                }
                            }
                            .subscribe(
                                    { permission: Permission ->
                                        when {
                                            permission.granted -> {
                                                Logger.d("Permission granted: $permission")
                                            }
                                            // A refusal clears allGranted and fails setup whether
                                            // or not a rationale would be shown; tryOnError
                                            // ignores later errors once the emitter has
                                            // terminated.
                                            permission.shouldShowRequestPermissionRationale -> {
                                                allGranted = false
                                                emitter.tryOnError(Throwable("One or more needed permissions not granted"))
                                            }
                                            else -> {
                                                allGranted = false
                                                emitter.tryOnError(Throwable("One or more needed permissions not granted"))
                                            }
                                        }
                                    },
                                    {
                                        emitter.tryOnError(it)
                                    }
                            )
            )
        } else {
            initSDK(emitter)
        }
    }

    /**
     * Completes the setup once the required permissions have been handled
     */
    private fun initSDK(emitter: CompletableEmitter) {
        emitter.onComplete()
    }

}
