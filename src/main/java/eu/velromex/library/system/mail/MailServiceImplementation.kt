/*
 * Builds and sends the mail inside Completable.fromAction on the io scheduler, so nothing is sent
 * until subscription. Any exception, from address parsing to transport, fails the Completable.
 * Each call reads the current mail config and makes a fresh Session.
 */
package eu.velromex.library.system.mail

import eu.velromex.library.di.VelroMexConfig

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import jakarta.mail.Message
import jakarta.mail.Session
import jakarta.mail.Transport
import jakarta.mail.internet.InternetAddress
import jakarta.mail.internet.MimeMessage

import java.util.Properties

/**
 * Sends a plain-text mail over SMTP with the server and sender of the config's MailConfig; logs in
 * only when a user is set.
 */
class MailServiceImplementation(private val velroMexConfig: VelroMexConfig) : MailService {
    override fun sendMail(subject: String, body: String, recipients: String): Completable = Completable.fromAction {
        val config = velroMexConfig.mailConfig
        val properties = Properties().apply {
            put("mail.smtp.host", config.host)
            put("mail.smtp.port", config.port.toString())
            // Authentication is on exactly when a user is set, which is the same test that picks
            // the Transport.send form below.
            put("mail.smtp.auth", config.user.isNotEmpty().toString())
        }
        val message = MimeMessage(Session.getInstance(properties)).apply {
            setFrom(InternetAddress(config.sender))
            // InternetAddress.parse splits the comma-separated list; a malformed address throws.
            setRecipients(Message.RecipientType.TO, InternetAddress.parse(recipients))
            setSubject(subject)
            setText(body)
        }
        if (config.user.isEmpty()) Transport.send(message) else Transport.send(message, config.user, config.password)
    }.subscribeOn(Schedulers.io())
}
