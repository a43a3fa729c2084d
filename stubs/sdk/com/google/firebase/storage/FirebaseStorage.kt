// Stand-in for Cloud Storage for Firebase (firebase-storage, served by no registry here). There is
// no storage server on this host: the default bucket is a folder under the temporary directory,
// an upload copies a local file there, and a download URL is the stored copy's file URI.
package com.google.firebase.storage

import android.net.Uri
import com.google.firebase.FirebaseException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File

/**
 * A reference is a path under root; putFile copies to that path and downloadUrl returns its file
 * URI, while getReferenceFromUrl accepts any URL, where Firebase throws IllegalArgumentException.
 */
class FirebaseStorage internal constructor(internal val root: File) {
    val reference: StorageReference
        get() = StorageReference(this, "")

    /** The reference a download URL names: its last path segment, decoded, is the object's path. */
    fun getReferenceFromUrl(fullUrl: String) = StorageReference(this, Uri.parse(fullUrl).lastPathSegment.orEmpty())

    internal companion object {
        val instance by lazy { FirebaseStorage(File(System.getProperty("java.io.tmpdir"), "firebase-storage")) }
    }
}

class StorageReference internal constructor(private val storage: FirebaseStorage, val path: String) {
    val name: String
        get() = path.substringAfterLast('/')

    fun child(pathString: String) = StorageReference(storage, listOf(path, pathString.trim('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** Copies a file: URI into the bucket; the task fails for other URIs or a missing file. */
    fun putFile(uri: Uri): Task<StorageReference> = try {
        require(uri.scheme == "file") { "only file: URIs can be read without a content resolver: $uri" }
        File(uri.path!!).copyTo(file(), overwrite = true)
        Tasks.forResult(this)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = if (file().isFile) Tasks.forResult(Uri.fromFile(file())) else Tasks.forException(StorageException("Object does not exist at location: $path"))

    private fun file() = File(storage.root, path)

    override fun toString() = "gs://default/$path"
}

class StorageException(message: String) : FirebaseException(message)
