// Stand-in for firebase-dynamic-links-ktx (served by no registry; the served 18.0.0 has no ktx and
// its builders have no getters for the DSL). A short link needs Google's link service, so
// shortLinkAsync builds the long link from the parameters it is given and returns it as the link.
package com.google.firebase.dynamiclinks.ktx

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.ktx.Firebase
import com.google.firebase.dynamiclinks.dynamicLinks as mainDynamicLinks

val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = com.google.firebase.Firebase.mainDynamicLinks

class DynamicLinkBuilder {
    var link: Uri? = null
    var domainUriPrefix: String? = null
    internal val parameters = LinkedHashMap<String, String?>()
}

class AndroidParametersBuilder(val packageName: String) {
    var minimumVersion = 0
}

class IosParametersBuilder(val bundleId: String) {
    var appStoreId: String? = null
    var minimumVersion: String? = null
}

fun DynamicLinkBuilder.androidParameters(packageName: String, init: AndroidParametersBuilder.() -> Unit) {
    val android = AndroidParametersBuilder(packageName).apply(init)
    parameters += mapOf("apn" to android.packageName, "amv" to android.minimumVersion.toString())
}

fun DynamicLinkBuilder.iosParameters(bundleId: String, init: IosParametersBuilder.() -> Unit) {
    val ios = IosParametersBuilder(bundleId).apply(init)
    parameters += mapOf("ibi" to ios.bundleId, "isi" to ios.appStoreId, "imv" to ios.minimumVersion)
}

/** The long link `<domainUriPrefix>/?link=<link>&apn=…&amv=…&ibi=…&isi=…&imv=…`. */
fun FirebaseDynamicLinks.shortLinkAsync(init: DynamicLinkBuilder.() -> Unit): Task<ShortDynamicLink> {
    val builder = DynamicLinkBuilder().apply(init)
    val prefix = builder.domainUriPrefix ?: return Tasks.forException(IllegalArgumentException("no domainUriPrefix"))
    val link = builder.link ?: return Tasks.forException(IllegalArgumentException("no link"))
    val uri = Uri.parse(prefix.trimEnd('/') + "/").buildUpon().appendQueryParameter("link", link.toString())
    builder.parameters.forEach { (key, value) -> if (value != null) uri.appendQueryParameter(key, value) }
    val longLink = uri.build()
    return Tasks.forResult(object : ShortDynamicLink {
        override fun getShortLink(): Uri = longLink

        // Appends d=1 to the long link, since there is no short link here; Firebase appends it to
        // the short link the service returns.
        override fun getPreviewLink(): Uri = longLink.buildUpon().appendQueryParameter("d", "1").build()

        // Always empty, unlike Firebase, whose service can report warnings about the given
        // parameters.
        override fun getWarnings(): List<ShortDynamicLink.Warning> = emptyList()
    })
}
