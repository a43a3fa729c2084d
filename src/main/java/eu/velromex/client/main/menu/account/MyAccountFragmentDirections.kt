/*
 * Builds the navigation actions that leave the account fragment. One action carries no arguments,
 * and the other packs five values into a Bundle for the code validation destination. The outer
 * class has a private constructor, so callers use the companion factories, which return the
 * private data class as NavDirections.
 */
package eu.velromex.client.main.menu.account

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import eu.velromex.client.R

class MyAccountFragmentDirections private constructor() {
  private data class ToCodeValidationFragment(
    val phoneNumber: String?,
    val emailAddress: String?,
    val code: Int,
    val requestType: Int,
    val deleteReasons: String
  ) : NavDirections {
    override val actionId: Int = R.id.toCodeValidationFragment

    /**
     * A fresh Bundle is built on every read. Null phone or email values are stored as null entries
     * rather than left out, so all five keys are always present.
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

  companion object {
    fun toDeleteAccountFragment(): NavDirections = ActionOnlyNavDirections(R.id.toDeleteAccountFragment)

    fun toCodeValidationFragment(
      phoneNumber: String?,
      emailAddress: String?,
      code: Int,
      requestType: Int,
      deleteReasons: String
    ): NavDirections = ToCodeValidationFragment(
      phoneNumber = phoneNumber,
      emailAddress = emailAddress,
      code = code,
      requestType = requestType,
      deleteReasons = deleteReasons
    )
  }
}
