/*
 * Backs the account screen: it copies stored client details into observable fields that the view
 * binds to, refreshes the email confirmation status, validates and saves edits, and fills in names
 * and email from Google or Facebook sign-in. One-off outcomes such as validation failures,
 * permission denials, sign-in requests and logout are pushed through updateResultSubject for the
 * view to handle. Async calls toggle waitingVisible and are held in compositeDisposable. The email
 * change callback and the fetchEmailStatus result both recompute emailConfirmedVisible with the
 * same rule, comparing against the stored clientDetails email.
 */
package eu.velromex.client.main.menu.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.facebook.AccessToken
import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import eu.velromex.client.BaseViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.utils.isValidEmail
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

class MyAccountViewModel : BaseViewModel() {
    private val accountInteractor = VelroMexLibrary.clientAccountInteractor

    /**
     * Each event pairs a MyAccountState with a payload, and every emission in this class sends
     * null as the payload; a PublishSubject gives late subscribers none of the earlier events.
     */
    val updateResultSubject = PublishSubject.create<Pair<MyAccountState, Any?>>()

    val profilePicture = ObservableField<Uri>()
    val firstName = ObservableField<String>("")
    val lastName = ObservableField<String>("")
    val email = ObservableField<String>("")
    val emailConfirmed = ObservableBoolean(false)
    /**
     * True only when the email is unconfirmed, both names are non-blank and the email field still
     * equals the stored email.
     */
    val emailConfirmedVisible = ObservableBoolean(false)
    val emailChanged = ObservableBoolean(false)
    val phone = ObservableField<String>("")

    init {
        // Fires on every email.set, including those from getUserDetails and the sign-in flows;
        // changing only the name fields leaves emailConfirmedVisible as it was.
        email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                val s = email.get()
                val currentEmail = accountInteractor.clientDetails.email
                val sameAsCurrent = (s == currentEmail)

                emailChanged.set(!sameAsCurrent)

                val fname = firstName.get()
                val lname = lastName.get()
                emailConfirmedVisible.set(!emailConfirmed.get() && !fname.isNullOrBlank() && !lname.isNullOrBlank() && !emailChanged.get())
            }
        })
    }

    /**
     * Fills the fields synchronously from the cached clientDetails, then asks the server for the
     * email status; callback runs in doFinally, so it is called after success and after failure
     * alike.
     */
    fun getUserDetails(callback: () -> Unit) {
        accountInteractor.clientDetails.also {
            // emailConfirmed and the names are set before email so that the email callback reads
            // the loaded values when it recomputes visibility.
            emailConfirmed.set(it.emailConfirmed == true)
            profilePicture.set(it.photoUrl?.let { Uri.parse(it) })
            firstName.set(it.firstName)
            lastName.set(it.lastName)
            email.set(it.email)
            phone.set(it.phone)
        }

        compositeDisposable.add(accountInteractor.fetchEmailStatus()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                waitingVisible.value = true
            }
            .doFinally {
                waitingVisible.value = false
                callback()
            }
            .subscribe({
                // The server's answer overrides the cached emailConfirmed flag.
                emailConfirmed.set(it.valid)
                emailConfirmedVisible.set(!emailConfirmed.get() && !firstName.get().isNullOrBlank() && !lastName.get().isNullOrBlank() && !emailChanged.get())
            }, {
                Timber.e(it)
            })
        )
    }

    fun onFacebookLoginClick() {
        updateResultSubject.onNext(Pair(MyAccountState.FACEBOOK_SIGN_IN, null))
    }

    fun onGoogleLoginClick() {
        updateResultSubject.onNext(Pair(MyAccountState.GOOGLE_SIGN_IN, null))
    }

    fun onSaveAccountClick(callback: (emailChanged: Boolean, error: Throwable?) -> Unit) {
        val registered = SharedPrefsKey.storage.getBoolean("registered") == true
        val referrerId = SharedPrefsKey.storage.getString("referralId")

        // On a validation failure, validateFields has already emitted its event, and callback is
        // not called.
        if (validateFields()) {
            compositeDisposable.add(accountInteractor.clientUpdate(
                firstName.get() ?: "",
                lastName.get() ?: "",
                phone.get() ?: "",
                email.get() ?: "",
                profilePicture.get())
                .andThen(
                    // A pending referral is recorded once; its failure doesn't fail the save
                    if (registered && !referrerId.isNullOrBlank()) {
                        // andThen subscribes to this only after clientUpdate completes, so no
                        // referral is recorded if the profile update fails.
                        accountInteractor.recordReferral(referrerId)
                            .doFinally {
                                // Runs on success and on error, so the stored referral id is
                                // cleared whichever way recording ends.
                                SharedPrefsKey.storage.putString("referralId", null)
                            }
                            .onErrorComplete()
                    } else {
                        Completable.complete()
                    }
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    waitingVisible.value = true
                }
                .doFinally {
                    waitingVisible.value = false
                }
                .subscribe({
                    // Reports the emailChanged flag as it stands when the save completes.
                    callback(emailChanged.get(), null)

                    // The fallback to email applies only when phone is null; an empty phone string
                    // is used as it is.
                    FirebaseCrashlytics.getInstance().setUserId(phone.get() ?: email.get() ?: "")
                }, {
                    callback(false, it)
                    Timber.e(it)
                })
            )
        }
    }

    /**
     * Passes null to callback on success or the error on failure, with the spinner shown
     * meanwhile.
     */
    fun onValidateEmailClick(callback: (Throwable?) -> Unit) {
        compositeDisposable.add(accountInteractor.validateEmail()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                waitingVisible.value = true
            }
            .doFinally {
                waitingVisible.value = false
            }
            .subscribe({
                callback(null)
            }, {
                callback(it)
                Timber.e(it)
            })
        )
    }

    /**
     * Camera and gallery denials map to their own states, and any other source is ignored; a
     * selected image is only stored in profilePicture, which clientUpdate receives on the next
     * save.
     */
    val profilePhotoListener = object : ImageSelectedCallback {
        override fun onPermissionDenied(source: ImageSource) {
            when (source) {
                ImageSource.CAMERA -> updateResultSubject.onNext(Pair(MyAccountState.PERMISSION_DENIED_CAMERA, null))
                ImageSource.GALLERY -> updateResultSubject.onNext(Pair(MyAccountState.PERMISSION_DENIED_GALLERY, null))
                else -> Unit
            }
        }

        override fun onImageSelected(imageUri: Uri) {
            profilePicture.set(imageUri)
        }
    }

    /**
     * getResult throws ApiException when sign-in failed, and the catch then reports a null photo.
     * If the account is null, onCompleted is never invoked.
     */
    fun makeGoogleLoginRequest(data: Intent?, onCompleted: (Uri?) -> Unit) {
        try {
            GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)?.let { account ->
                firstName.set(account.givenName)
                lastName.set(account.familyName)
                // Names are overwritten even when null, but email only when the account supplies
                // one.
                account.email?.let { email.set(it) }

                onCompleted.invoke(account.photoUrl)
            }
        } catch (e: ApiException) {
            e.printStackTrace()
            onCompleted.invoke(null)
        }
    }

    fun makeFacebookLoginRequest(onCompleted: (Uri?, String?) -> Unit) {
        val parameters = Bundle()
        parameters.putString("fields", "picture,name,email,first_name,last_name")
        // Requests the listed profile fields for the current token; the callback runs when the
        // Graph response arrives.
        val request = GraphRequest(AccessToken.getCurrentAccessToken(), "/me", parameters, HttpMethod.GET, GraphRequest.Callback { response ->
            try {
                // When the response has no JSON body, onCompleted is not called.
                response.jsonObject?.let {
                    val user = jsonToUser(it)

                    firstName.set(user.firstName)
                    lastName.set(user.lastName)
                    email.set(user.email)

                    onCompleted.invoke(user.picture, AccessToken.getCurrentAccessToken()?.token)
                }
            } catch (e: JSONException) {
                Timber.e("[Facebook JSONException] ${e.toString()}")

                // A JSONException from a missing required field still passes the current token on,
                // but with no picture.
                onCompleted.invoke(null, AccessToken.getCurrentAccessToken()?.token)
            }
        })
        request.executeAsync()
    }

    /**
     * LOGGED_OUT is emitted on success and on error alike, so the view moves on whatever the
     * server answers.
     */
    fun logout() {
        compositeDisposable.add(accountInteractor.clientLogout(accountInteractor.clientDetails.identifier)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                updateResultSubject.onNext(Pair(MyAccountState.LOGGED_OUT, null))
            }, {
                updateResultSubject.onNext(Pair(MyAccountState.LOGGED_OUT, null))
            })
        )
    }

    private fun jsonToUser(user: JSONObject): ThirdPartyUser {
        // Builds the picture URL from the user id rather than reading the returned picture field.
        val profilePicture = Uri.parse("https://graph.facebook.com/${user.getString("id")}/picture?type=large")
        val firstName = user.getString("first_name")
        val lastName = user.getString("last_name")
        // A missing email becomes an empty string, while a missing id or name makes getString
        // throw JSONException.
        val email = if (user.has("email")) user.getString("email") else ""

        return ThirdPartyUser(profilePicture, firstName, lastName, email)
    }

    /**
     * Checks the first name, then the last name, then the email, and stops at the first failure
     * with one event; for example, a blank first name together with a bad email emits only
     * FNAME_NOT_VALID.
     */
    private fun validateFields(): Boolean {
        val fname = firstName.get()
        if (fname.isNullOrBlank()) {
            updateResultSubject.onNext(Pair(MyAccountState.FNAME_NOT_VALID, null))
            return false
        }

        val lname = lastName.get()
        if (lname.isNullOrBlank()) {
            updateResultSubject.onNext(Pair(MyAccountState.LNAME_NOT_VALID, null))
            return false
        }

        val mail = email.get()
        if (mail == null || !mail.isValidEmail()) {
            updateResultSubject.onNext(Pair(MyAccountState.EMAIL_NOT_VALID, null))
            return false
        }

        return true
    }
}
