/*
 * Builds navigation directions out of the phone registration screen. One action to code validation
 * carries five values, and its arguments bundle is rebuilt from them on every read. Two actions to
 * the terms and privacy screens carry no arguments.
 */
package eu.velromex.client.auth.phone

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R

class RegisterPhoneFragmentDirections private constructor() {
  companion object {
    fun toCodeValidationFragment(
      phoneNumber: String?,
      emailAddress: String?,
      code: Int,
      requestType: Int,
      deleteReasons: String
    ): NavDirections = ToCodeValidationFragment(phoneNumber, emailAddress, code, requestType,
        deleteReasons)

    fun toTermsConditionsFragment(): NavDirections = ActionOnlyNavDirections(R.id.toTermsConditionsFragment)

    fun toPrivacyPolicyFragment(): NavDirections = ActionOnlyNavDirections(R.id.toPrivacyPolicyFragment)
  }

  private data class ToCodeValidationFragment(
    val phoneNumber: String?,
    val emailAddress: String?,
    val code: Int,
    val requestType: Int,
    val deleteReasons: String
  ) : NavDirections {
    override val actionId: Int = R.id.toCodeValidationFragment

    /**
     * Each read creates a new Bundle under fixed string keys, and a null phoneNumber or
     * emailAddress is stored as a null string.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("phoneNumber", this.phoneNumber)
        result.putString("emailAddress", this.emailAddress)
        result.putInt("code", this.code)
        result.putInt("requestType", this.requestType)
        result.putString("deleteReasons", this.deleteReasons)
        return result
      }
  }
}
