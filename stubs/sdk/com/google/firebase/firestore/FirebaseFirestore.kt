// Stand-in for Cloud Firestore (firebase-firestore, served by no registry here). There is no
// Firestore server on this host and nothing in the app writes documents, so the local store is
// empty: a snapshot listener is told at once that its document does not exist.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

/**
 * collection, then document, then addSnapshotListener hand the listener one snapshot from an
 * always-empty map, synchronously inside the call; Firestore delivers events later on the main
 * thread.
 */
class FirebaseFirestore internal constructor() {
    internal val documents = HashMap<String, Map<String, Any>>()

    /**
     * Stored but read by nothing here, and it can be replaced at any time; Firestore refuses a
     * settings change once the instance is in use.
     */
    var firestoreSettings: FirebaseFirestoreSettings = FirebaseFirestoreSettings.Builder().build()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal companion object {
        val instance by lazy { FirebaseFirestore() }
    }
}

class FirebaseFirestoreSettings private constructor(val isPersistenceEnabled: Boolean) {
    class Builder {
        private var persistenceEnabled = true

        fun setPersistenceEnabled(enabled: Boolean) = apply { persistenceEnabled = enabled }

        fun build() = FirebaseFirestoreSettings(persistenceEnabled)
    }
}

class CollectionReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun document(documentPath: String) = DocumentReference(db, "$path/$documentPath")
}

class DocumentReference internal constructor(private val db: FirebaseFirestore, val path: String) {
    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration {
        listener.onEvent(DocumentSnapshot(db.documents[path]), null)
        return ListenerRegistration { }
    }
}

class DocumentSnapshot internal constructor(val data: Map<String, Any>?) {
    fun exists() = data != null

    fun contains(field: String) = data?.containsKey(field) == true

    fun get(field: String): Any? = data?.get(field)

    fun getString(field: String) = get(field) as String?

    fun getBoolean(field: String) = get(field) as Boolean?
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FirebaseFirestoreException(message: String) : FirebaseException(message)
