/*
 * Turns one Firestore document into a stream of update descriptors. Each subscription disables
 * local persistence, then listens to the collection and document named in firestoreUpdateSetting.
 * It emits a Triple for every snapshot in which the document exists. Listener errors and missing
 * documents are only logged, so the stream neither errors nor completes on its own. Disposing the
 * subscription removes the Firestore listener.
 */
package eu.velromex.library.system.firebase

import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import eu.velromex.library.di.VelroMexConfig
import io.reactivex.Observable
import timber.log.Timber

class FirebaseServiceImplementation (
    private val velroMexConfig: VelroMexConfig
) : FirebaseService {

    override fun listenForVersionChange(): Observable<Triple<Int, String, Boolean>> {
        return Observable.create<Triple<Int, String, Boolean>> { emitter ->

            val db = Firebase.firestore
            // Applied to the shared Firestore instance before the listener attaches, so snapshots
            // are not served from an on-disk cache.
            val settings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false)
                .build()
            db.firestoreSettings = settings

            val docRef = db.collection(velroMexConfig.firestoreUpdateSetting.first)
              .document(velroMexConfig.firestoreUpdateSetting.second)
            val registration = docRef.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Timber.e(e, "[Firestore] Listen failed.")
                    return@addSnapshotListener
                }

                if (snapshot != null && snapshot.exists()) {
                    Timber.d("[Firestore] Current data: " + snapshot.data)

                    // Firestore returns integer fields as Long, so a stored 42 arrives as 42L and
                    // is narrowed to the Int 42.
                    val versionCode = (snapshot.get("version") as Long).toInt()
                    val url = snapshot.getString("url") ?: ""
                    // A document without an autoupdate field defaults to true. A present field is
                    // read as a Boolean.
                    val autoUpdate = if (snapshot.contains("autoupdate")) {
                        snapshot.getBoolean("autoupdate")!!
                    } else {
                        true
                    }

                    emitter.onNext(Triple(versionCode, url, autoUpdate))

                } else {
                    Timber.d("[Firestore] Current data: null")
                }
            }
            // Ties the snapshot listener's lifetime to the subscription, so disposing stops
            // Firestore updates.
            emitter.setCancellable { registration.remove() }


        }
    }

}
