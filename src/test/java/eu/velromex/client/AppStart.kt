/*
 * Drives the client app in tests the way a user would, through an AppHost. The helpers wait for
 * fragments and dialogs by type, fill in and tap their views by resource ID, and read SMS codes
 * back through Backend.control. The flow helpers follow the app's screens in order: phone, channel
 * choice, code, account details. Each one waits for its screen before touching it.
 */
package eu.velromex.client

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import eu.velromex.client.auth.codevalidation.CodeValidationFragment
import eu.velromex.client.auth.phone.RegisterPhoneFragment
import androidx.lifecycle.ViewModelProvider
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.order.address.singleaddress.SearchAddressFragment
import androidx.recyclerview.widget.RecyclerView
import eu.velromex.client.main.menu.account.MyAccountFragment
import eu.velromex.host.AppHost
import eu.velromex.host.Backend
import eu.velromex.library.widget.channelselector.ChannelSelectorBottomSheetDialog

/**
 * What the app-start tests do as the user: find the screen, type, tick, click, read dialogs, and
 * register a new client from the app's start up to the main screen (`AppStart.registerNewUser()`,
 * for any test that needs a logged-in client).
 */
object AppStart {
    /** A Romanian mobile number nobody has used yet. */
    fun newPhone() = "+4072" + (1_000_000..9_999_999).random()

    /** [phone] as the stand-in's control API takes it in a query. */
    fun phoneQuery(phone: String) = "phone=" + phone.replace("+", "%2B")

    /**
     * Appends query verbatim after the encoded phone, so extra parameters must bring their own
     * leading &, as in user(phone, "&first=...").
     */
    fun Backend.user(phone: String, query: String = "") = control("user?${phoneQuery(phone)}$query")

    /** The last code the stand-in sent to [phone], as the user reads it: four digits. */
    fun smsCode(phone: String) = Regex("\"code\"\\s*:\\s*(\\d+)").find(Backend.control("sms?${phoneQuery(phone)}"))!!
        .groupValues[1].padStart(4, '0')

    /**
     * Casts the top activity, so it throws ClassCastException unless MainActivity is on top.
     */
    val AppHost.main get() = top as MainActivity
    val AppHost.mainViewModel get() = ViewModelProvider(main)[MainViewModel::class.java]

    /**
     * Walks depth first, each fragment ahead of those in its child manager, so screens nested
     * inside other fragments are found too.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The fragments of the top activity, nested ones included. */
    fun AppHost.fragments(): List<Fragment> = (top as? FragmentActivity)?.supportFragmentManager?.all().orEmpty()

    /**
     * Reified so the is-check can test T at run time. It waits until some T is resumed, then
     * returns the first T in walk order. On timeout, the failure message lists the top activity,
     * every fragment and the texts of any dialog windows.
     */
    inline fun <reified T : Fragment> AppHost.waitForScreen(timeoutMs: Long = 20_000): T {
        check(waitFor(timeoutMs) { fragments().any { it is T && it.isResumed } }) { "${T::class.java.simpleName} not shown; top is $top, ${fragments()} ${fragments().map { texts((it as? DialogFragment)?.dialog?.window?.decorView) }}" }
        return fragments().first { it is T } as T
    }

    /** Waits for a shown dialog fragment of type [T] and returns it. */
    inline fun <reified T : DialogFragment> AppHost.waitForDialog(timeoutMs: Long = 20_000): T {
        // The dialog must be showing, not just added; of several matches, the last in walk order
        // is returned.
        check(waitFor(timeoutMs) { fragments().any { it is T && it.dialog?.isShowing == true } }) { "no ${T::class.java.simpleName}; ${fragments()}" }
        return fragments().last { it is T && it.dialog?.isShowing == true } as T
    }

    /** The text of every TextView in [root] (a dialog's message, an error line). */
    fun texts(root: View?): List<String> = when (root) {
        is TextView -> listOf(root.text.toString())
        is android.view.ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The address search screen: types [query] and picks the first suggestion. */
    fun AppHost.pickAddress(query: String) {
        // The field is focused before its text is set. Once the list has at least one child, the
        // first row's view is clicked.
        val search = waitForDialog<SearchAddressFragment>().requireView()
        search.findViewById<TextView>(R.id.addressEditText).apply { requestFocus(); text = query }
        val suggestions = search.findViewById<RecyclerView>(R.id.suggestionsRV)
        check(waitFor { suggestions.childCount > 0 }) { "no suggestion for $query" }
        suggestions.getChildAt(0).performClick()
    }

    fun Fragment.type(id: Int, text: String) = requireView().findViewById<TextView>(id).setText(text)
    fun Fragment.tick(id: Int) { requireView().findViewById<CompoundButton>(id).isChecked = true }
    fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
    /**
     * Searches the dialog's window rather than the fragment view; dialog!! throws when the dialog
     * has not been created.
     */
    fun DialogFragment.click(id: Int) = dialog!!.findViewById<View>(id).performClick()

    /** Phone screen: the number (national part after +40), both ticks, next, then the SMS channel. */
    fun AppHost.requestCode(phone: String) {
        waitForScreen<RegisterPhoneFragment>().apply {
            // The field takes the national part, so +40 is stripped, and a number from newPhone is
            // typed from 72 on.
            type(R.id.phoneEditText, phone.removePrefix("+40"))
            tick(R.id.acceptTermsCondsCb)
            tick(R.id.acceptPrivacyPolicyCb)
            click(R.id.nextBtn)
        }
        waitForDialog<ChannelSelectorBottomSheetDialog>().click(R.id.smsLayout)
        waitForScreen<CodeValidationFragment>()
    }

    /** Code screen: one digit a field, as typed. */
    fun AppHost.enterCode(code: String) {
        val screen = waitForScreen<CodeValidationFragment>()
        // Field i gets character i, so the code needs at least four characters, and any after the
        // fourth are ignored.
        listOf(R.id.digit1Et, R.id.digit2Et, R.id.digit3Et, R.id.digit4Et).forEachIndexed { i, id -> screen.type(id, code[i].toString()) }
    }

    /** From the app's start: phone, code from the stand-in, account details, main screen. */
    fun registerNewUser(phone: String = newPhone(), email: String = "ana.${phone.takeLast(7)}@mail.example"): AppHost =
        AppHost().launch().register(phone, email)

    /** The same from the phone screen of an app already started. */
    fun AppHost.register(phone: String = newPhone(), email: String = "ana.${phone.takeLast(7)}@mail.example"): AppHost {
        // Each step waits for its own screen first, so the steps must run in this order. The
        // account form is filled only once the code has been accepted.
        requestCode(phone)
        enterCode(smsCode(phone))
        waitForScreen<MyAccountFragment>().apply {
            type(R.id.firstnameTv, "Ana")
            type(R.id.lastnameTv, "Pop")
            type(R.id.emailTv, email)
            click(R.id.saveInfoButton)
        }
        waitForActivity<MainActivity>()
        return this
    }
}
