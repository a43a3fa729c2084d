/*
 * Builds a PushNotificationsInstance from whichever mobile service MobileServicesDetector reports,
 * using Firebase Messaging on GMS and HmsInstanceId on HMS. Both branches block while fetching, so
 * the work runs in fromCallable on the io scheduler, and any exception becomes the Single's error.
 */
package eu.velromex.library.system.push

import android.content.Context
import android.content.pm.PackageManager

import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.huawei.hms.aaid.HmsInstanceId

import eu.velromex.library.system.push.model.PushNotificationsInstance
import eu.velromex.library.utils.hmswrappers.core.MobileService
import eu.velromex.library.utils.hmswrappers.core.MobileServicesDetector

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Asks the push service of the available mobile service for its token, off the main thread; the
 * provider is that service's name, GMS or HMS. The HMS app id is read from the manifest
 * meta-data "com.huawei.hms.client.appid" ("appid=<id>").
 */
class PushNotificationsServiceImplementation(private val context: Context) : PushNotificationsService {
    override fun getInstanceDetails(): Single<PushNotificationsInstance> = Single.fromCallable {
        when (val service = MobileServicesDetector.getAvailableMobileService()) {
            // Tasks.await blocks until the token task ends and throws if it failed; the token
            // fills both of the first two fields.
            MobileService.GMS -> Tasks.await(FirebaseMessaging.getInstance().token).let { PushNotificationsInstance(it, it, service.name) }
            MobileService.HMS -> HmsInstanceId.getInstance(context).let { hms ->
                val appId = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    .metaData?.getString("com.huawei.hms.client.appid")?.removePrefix("appid=")
                // On HMS the first field is the instance id rather than the token. A missing app
                // id meta-data entry passes null to getToken.
                PushNotificationsInstance(hms.id, hms.getToken(appId, "HCM"), service.name)
            }
        }
    }.subscribeOn(Schedulers.io())
}
