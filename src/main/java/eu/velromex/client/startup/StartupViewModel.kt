/*
 * Logs a client in, attaches payment methods, sorts the outcome into a LoginStatus and pushes it
 * to loginResultSubject. It also reads a Firebase dynamic link to store a referral id. On success,
 * clientLogin checks for pending consents first, then for missing profile fields, and only then
 * reports SUCCESS. Each known exception type maps to its own status and anything else maps to
 * OTHER. Observers must subscribe before calling clientLogin, because a PublishSubject does not
 * replay earlier events. checkInvitationLink calls onComplete whether the lookup succeeds, fails
 * or throws.
 */
package eu.velromex.client.startup

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase

import eu.velromex.client.startup.LoginStatus.*
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.AccountBannedException
import eu.velromex.library.network.exceptions.ClientNotRegisteredException
import eu.velromex.library.network.exceptions.MissingLoginDetailsException
import eu.velromex.library.network.exceptions.PendingApprovalException
import eu.velromex.library.repository.model.account.ClientModel
import eu.velromex.library.repository.model.account.ConsentType
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class StartupViewModel : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val accountInteractor = VelroMexLibrary.getClientAccountInteractor()

    /**
     * Each event is a Triple of status, the ClientModel (null for consent and error outcomes) and
     * an extra value, which is set to the ConsentType only for MISSING_CONSENT.
     */
    val loginResultSubject =
        PublishSubject.create<Triple<LoginStatus, ClientModel?, Any?>>()

    fun clientLogin(consentsAccepted: Boolean? = null) {

        // The same optional flag is passed for both consent arguments of the interactor.
        val stream = accountInteractor.clientLogin(consentsAccepted, consentsAccepted)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { clientModel ->
                FirebaseCrashlytics.getInstance().setUserId(clientModel.phone ?: clientModel.email.orEmpty())
                // Payment methods are fetched only after login emits, and they are attached to
                // that same model, so subscribers get one combined ClientModel.
                accountInteractor.fetchPaymentMethods()
                    .map { paymentMethods ->
                        clientModel.paymentMethods = paymentMethods
                        clientModel
                    }
            }

        compositeDisposable.add(
            stream
                .subscribe(
                    { model ->
                        // New terms or privacy policy versions must be accepted before continuing
                        val consentType = when {
                            // The combined check must come first; if both flags were true, the TC
                            // branch would otherwise match and the privacy policy would be
                            // dropped.
                            model.termsCondsNewV == true && model.privacyPolicyNewV == true -> {
                                ConsentType.TC_AND_PP
                            }
                            // A null flag counts as false, so termsCondsNewV true with
                            // privacyPolicyNewV null yields TC.
                            model.termsCondsNewV == true -> {
                                ConsentType.TC
                            }
                            model.privacyPolicyNewV == true -> {
                                ConsentType.PP
                            }
                            else -> null
                        }
                        if (consentType != null) {
                            loginResultSubject.onNext(Triple(MISSING_CONSENT, null, consentType))
                        } else{
                            // Profile completeness is read from the interactor's client details
                            // rather than from the emitted model.
                            val info = accountInteractor.getClientDetails()
                            // If any one of first name, last name or email is null or blank, the
                            // status is MISSING_USER_INFO, and the model is still sent.
                            if(info.firstName.isNullOrBlank() || info.lastName.isNullOrBlank() || info.email.isNullOrBlank()) {
                                loginResultSubject.onNext(Triple(MISSING_USER_INFO, model, null))
                            } else{
                                loginResultSubject.onNext(Triple(SUCCESS, model, null))
                            }
                        }
                    },
                    {
                        // Any throwable not listed below becomes OTHER.
                        when (it) {
                            is ClientNotRegisteredException -> {
                               loginResultSubject.onNext(Triple(NOT_REGISTERED, null, null))
                            }
                            is AccountBannedException -> {
                                loginResultSubject.onNext(Triple(ACCOUNT_BANNED, null, null))
                            }
                            is MissingLoginDetailsException -> {
                                loginResultSubject.onNext(Triple(MISSING_LOGIN_DETAILS, null, null))
                            }
                            is PendingApprovalException -> {
                                loginResultSubject.onNext(Triple(PENDING_APPROVAL, null, null))
                            }
                            else -> {
                                loginResultSubject.onNext(Triple(OTHER, null, null))
                            }
                        }
                        // The error is logged after the status has been emitted, whichever branch
                        // ran.
                        Timber.e(it)
                    }
                )
        )

    }

    fun checkInvitationLink(
        intent: Intent,
        onComplete: () -> Unit
    ) {
        // The catch covers a synchronous throw from getDynamicLink, so the caller's callback still
        // runs.
        try {
            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    val deepLink =
                        pendingDynamicLinkData?.link ?: return@addOnSuccessListener
                    // Android's getBooleanQueryParameter is false when the parameter is absent or
                    // equals "false" or "0". For example, clientinvitedby=abc123 counts as true,
                    // and abc123 is then stored.
                    if (deepLink.getBooleanQueryParameter(
                            "clientinvitedby",
                            false
                        )
                    ) {
                        saveReferral(deepLink.getQueryParameter("clientinvitedby") ?: "")
                    }
                }
                .addOnCompleteListener {
                    // Runs after both success and failure of the lookup, so the caller continues
                    // either way.
                    onComplete()
                }
        } catch (e: Throwable) {
            onComplete()
        }
    }

    private fun saveReferral(referralId: String) {
        SharedPrefsKey.storage.putString("referralId", referralId)
    }

}
