// Stand-in for Firebase Dynamic Links' Kotlin entry point `Firebase.dynamicLinks`. The served
// firebase-dynamic-links 18.0.0 gives the types (FirebaseDynamicLinks, PendingDynamicLinkData), but
// its instance needs a configured Firebase app and Google's link service. This one reads the link
// an app was opened with locally: a dynamic link in its long form carries the deep link in its
// `link` query parameter (the form the ktx shortLinkAsync stand-in builds).
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase

/**
 * Every access returns the same object, which needs no FirebaseApp; Firebase's property goes
 * through FirebaseDynamicLinks.getInstance(), which throws when no default app is initialized.
 */
val Firebase.dynamicLinks: FirebaseDynamicLinks
    get() = LocalDynamicLinks

internal object LocalDynamicLinks : FirebaseDynamicLinks() {
    override fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> = read(intent.data)

    override fun getDynamicLink(dynamicLinkUri: Uri): Task<PendingDynamicLinkData> = read(dynamicLinkUri)

    /** Null data when the URI is no dynamic link. */
    private fun read(uri: Uri?): Task<PendingDynamicLinkData> =
        Tasks.forResult(uri?.getQueryParameter("link")?.let { object : PendingDynamicLinkData(it, 0, System.currentTimeMillis(), null) {} })

    /** The served builder needs Google's link service; links are built with the ktx shortLinkAsync. */
    override fun createDynamicLink(): DynamicLink.Builder = throw UnsupportedOperationException("no dynamic link service here: use shortLinkAsync")
}
