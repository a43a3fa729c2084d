/*
 * Decides whether the device is rooted and stores the answer in the shared isRooted flag of
 * RootInspectorService's companion. checkRootPresent either accepts the caller's Magisk result or,
 * when subscribed, runs the Java checks and then the native checks, the native ones only if the
 * Java ones found nothing. Each group stops at its first hit. Every check looks up a name by index
 * and dispatches by that index to a newly built Root, and any exception counts as not detected.
 * checkRootPresentSync only reads the flag, so it reflects whichever check wrote it last.
 */
package eu.velromex.library.system.rootinspector

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import eu.velromex.library.system.rootinspector.RootInspectorService.Companion.isRooted
import eu.velromex.library.system.rootinspector.RootInspectorService.Companion.javaDetectionMethods
import eu.velromex.library.system.rootinspector.RootInspectorService.Companion.nativeDetectionMethods
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class RootInspectorServiceImplementation(
    private val context: Context
) : RootInspectorService {

    /**
     * The Magisk branch sets isRooted as soon as the method is called, before anyone subscribes.
     * The other branch writes the flag only on subscription, and subscribeOn moves that work onto
     * the computation scheduler.
     */
    override fun checkRootPresent(magiskPresent: Boolean): Single<Boolean> {
        val observable: Single<Boolean> = if (magiskPresent) {
            isRooted = true
            Single.just(true)
        } else {
            Single.create<Boolean> { emitter ->
                var rootMethodModel = RootMethodModel("", false)

                // detected starts false, so the Java checks always run. The native checks run only
                // when the Java pass reports false.
                if (rootMethodModel.detected == false) {
                    rootMethodModel = checkRootJava()
                }
                if (rootMethodModel.detected == false) {
                    rootMethodModel = checkRootNative()
                }

                // The helpers already wrote isRooted, so this stores the same value again and ties
                // the emitted result to the flag.
                isRooted = rootMethodModel.detected == true

                emitter.onSuccess(rootMethodModel.detected == true)
            }
        }

        return observable.subscribeOn(Schedulers.computation())
    }

    override fun checkRootPresentSync(): Boolean {
        return isRooted
    }

    /**
     * The result is built from the shared isRooted value, not from this pass alone. A true left by
     * an earlier run is reported again even when no method fires now.
     */
    private fun checkRootJava(): RootMethodModel {
        for (x in 0 until javaDetectionMethods.size) {
            if (checkRootUsingMethodJava(x).detected == true) {
                isRooted = true
                break
            }
        }

        return RootMethodModel("", isRooted)
    }

    /**
     * The default "Invalid method." with false is returned unchanged when the name lookup throws,
     * for example for an index past the end of javaDetectionMethods.
     */
    private fun checkRootUsingMethodJava(method: Int): RootMethodModel {
        val rootMethodModel = RootMethodModel("Invalid method.", false)

		try {
			// A new Root is built for every index, using the PackageManager and ActivityManager of
			// the application context.
			val pm: PackageManager = context.applicationContext.packageManager
			val am: ActivityManager = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
			val root = Root(pm, am)

			// The name is set before the check runs, so a check that throws still returns its real
			// name, with detected left false.
			rootMethodModel.method = javaDetectionMethods[method]

			// Only indexes 0 to 16 are dispatched. Any other index that exists in the list keeps
			// detected false.
			when (method) {
				0 -> {
					rootMethodModel.detected = root.checkRootMethod0()
				}
				1 -> {
					rootMethodModel.detected = root.checkRootMethod1()
				}
				2 -> {
					rootMethodModel.detected = root.checkRootMethod2()
				}
				3 -> {
					rootMethodModel.detected = root.checkRootMethod3()
				}
				4 -> {
					rootMethodModel.detected = root.checkRootMethod4()
				}
				5 -> {
					rootMethodModel.detected = root.checkRootMethod5()
				}
				6 -> {
					rootMethodModel.detected = root.checkRootMethod6()
				}
				7 -> {
					rootMethodModel.detected = root.checkRootMethod7()
				}
				8 -> {
					rootMethodModel.detected = root.checkRootMethod8()
				}
				9 -> {
					rootMethodModel.detected = root.checkRootMethod9()
				}
				10 -> {
					rootMethodModel.detected = root.checkRootMethod10()
				}
				11 -> {
					rootMethodModel.detected = root.checkRootMethod11()
				}
				12 -> {
					rootMethodModel.detected = root.checkRootMethod12()
				}
				13 -> {
					rootMethodModel.detected = root.checkRootMethod13()
				}
				14 -> {
					rootMethodModel.detected = root.checkRootMethod14()
				}
				15 -> {
					rootMethodModel.detected = root.checkRootMethod15()
				}
				16 -> {
					rootMethodModel.detected = root.checkRootMethod16()
				}
			}
        } catch (e: Exception) {
        }

        return rootMethodModel
    }

    /**
     * Runs the same first-hit loop as checkRootJava over nativeDetectionMethods and reports the
     * shared flag in the same way.
     */
    private fun checkRootNative(): RootMethodModel {
        for (x in 0 until nativeDetectionMethods.size) {
            if (checkRootUsingMethodNative(x).detected == true) {
                isRooted = true
                break
            }
        }

        return RootMethodModel("", isRooted)
    }

    private fun checkRootUsingMethodNative(x: Int): RootMethodModel {
        val rootMethodModel = RootMethodModel("Invalid method.", false)

        try {
            val pm = context.applicationContext.packageManager
            val am = context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val root = Root(pm, am)

            rootMethodModel.method = nativeDetectionMethods[x]

            // Native dispatch covers indexes 0 to 12. Other indexes leave detected false, and a
            // throwing check is swallowed just as in the Java path.
            when (x) {
                0 -> rootMethodModel.detected = root.checkRootMethodNative0()
                1 -> rootMethodModel.detected = root.checkRootMethodNative1()
                2 -> rootMethodModel.detected = root.checkRootMethodNative2()
                3 -> rootMethodModel.detected = root.checkRootMethodNative3()
                4 -> rootMethodModel.detected = root.checkRootMethodNative4()
                5 -> rootMethodModel.detected = root.checkRootMethodNative5()
                6 -> rootMethodModel.detected = root.checkRootMethodNative6()
                7 -> rootMethodModel.detected = root.checkRootMethodNative7()
                8 -> rootMethodModel.detected = root.checkRootMethodNative8()
                9 -> rootMethodModel.detected = root.checkRootMethodNative9()
                10 -> rootMethodModel.detected = root.checkRootMethodNative10()
                11 -> rootMethodModel.detected = root.checkRootMethodNative11()
                12 -> rootMethodModel.detected = root.checkRootMethodNative12()
            }
        } catch (e: Exception) {
        }

        return rootMethodModel
    }
}
