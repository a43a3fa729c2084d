package eu.velromex.library.system.firebase

import io.reactivex.Observable

/**
 * Values come from a remote document and are pushed again whenever that document changes.
 */
interface FirebaseService {

    /**
     * It takes a Triple as a Next item:
     * - first value is a Version code
     * - second is a Download Url address
     * - third tells whether the update should be installed automatically
     *
     */
    fun listenForVersionChange(): Observable<Triple<Int, String, Boolean>>
}
