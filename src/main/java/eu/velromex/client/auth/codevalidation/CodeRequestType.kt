/*
 * Maps integer codes to verification-code request kinds; from returns the entry whose code
 * matches, or null when none does.
 */
package eu.velromex.client.auth.codevalidation

enum class CodeRequestType(val type: Int) {
    REGISTER_ACCOUNT_SMS(1),
    REGISTER_ACCOUNT_WHATSAPP(2),
    REGISTER_ACCOUNT_EMAIL(3),
    DELETE_ACCOUNT(4);

    companion object {
        fun from(type: Int): CodeRequestType? {
            return entries.firstOrNull {
                it.type == type
            }
        }
    }
}
