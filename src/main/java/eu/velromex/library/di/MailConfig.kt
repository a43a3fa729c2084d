package eu.velromex.library.di

/**
 * SMTP settings for the diagnostic mail that MailServiceImplementation sends (debug screen). The
 * defaults point at the mail host the configs name; user and password are sent only when set, and
 * sender is the From address.
 */
data class MailConfig(
    val host: String = "mail.example",
    val port: Int = 2525,
    val user: String = "",
    val password: String = "",
    val sender: String = "debug@mail.example"
)
