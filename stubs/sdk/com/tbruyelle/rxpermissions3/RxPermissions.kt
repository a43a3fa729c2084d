// Stand-in for RxPermissions 3 (com.github.tbruyelle:rxpermissions, served by no registry here):
// asks the platform for runtime permissions through a headless fragment of the activity or
// fragment it is given, and reports each permission's grant.
package com.tbruyelle.rxpermissions3

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.rxjava3.core.Observable

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager) {
    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager })

    /** One Permission per name, in order, once the platform has answered; then completes. */
    fun requestEach(vararg permissions: String): Observable<Permission> = Observable.create { emitter ->
        val manager = fragmentManager()
        val fragment = manager.findFragmentByTag(TAG) as RxPermissionsFragment?
            ?: RxPermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
        fragment.request(arrayOf(*permissions)) { results ->
            results.forEach(emitter::onNext)
            emitter.onComplete()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
    }
}

data class Permission(val name: String, val granted: Boolean, val shouldShowRequestPermissionRationale: Boolean)

class RxPermissionsFragment : Fragment() {
    private var asked = emptyArray<String>()
    private var callback: ((List<Permission>) -> Unit)? = null

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
        val results = asked.map { Permission(it, grants[it] == true, shouldShowRequestPermissionRationale(it)) }
        callback?.also { callback = null }?.invoke(results)
    }

    /**
     * A request made before the previous one is answered replaces its callback, so the earlier
     * Observable never emits or completes; RxPermissions instead shares a subject per pending
     * permission and answers both.
     */
    internal fun request(permissions: Array<String>, onResult: (List<Permission>) -> Unit) {
        asked = permissions
        callback = onResult
        launcher.launch(permissions)
    }
}
