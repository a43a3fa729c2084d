/*
 * Declares sending one mail, with a subject, body and recipients, as a Completable.
 */
package eu.velromex.library.system.mail

import io.reactivex.Completable

interface MailService {
    /**
     * Recipients are comma-separated addresses.
     */
    fun sendMail(subject: String, body: String, recipients: String): Completable
}
