/*
 * Outcomes a registration code request reports: SMS success, WhatsApp success, or error.
 */
package eu.velromex.client.auth.phone

enum class RegisterState {
  REGISTER_SUCCESS_SMS,
  REGISTER_SUCCESS_WHATSAPP,
  REGISTER_ERROR;
}
