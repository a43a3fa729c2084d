/*
 * Tracks whether the terms and conditions and the privacy policy are still unaccepted, and emits
 * exactly one event per check: ask for terms first, then privacy, otherwise report all accepted.
 * The required type sets the starting flags. The two acceptance methods set a flag and recheck, so
 * a refusal re-emits the same request.
 */
package eu.velromex.client.main.consents

import eu.velromex.client.BaseViewModel
import eu.velromex.library.repository.model.account.ConsentType
import io.reactivex.subjects.PublishSubject

class ConsentsViewModel : BaseViewModel() {

    enum class Events {
        REQUIRE_TERMS_AND_CONDS_CONSENT,
        REQUIRE_PRIVACY_POLICY_CONSENT,
        ALL_CONSENTS_ACCEPTED
    }

    /**
     * Nothing is replayed: only subscribers present at the moment of onNext receive an event, and
     * it is delivered on the caller's thread.
     */
    val events: PublishSubject<Events> = PublishSubject.create()

    private var consentsType: ConsentType? = null

    private var termsAndCondsAccepted = false
    private var privacyPolicyAccepted = false

    /**
     * A consent not asked for is marked accepted up front, so checkForConsentAccept skips it; null
     * leaves both flags as they were, and so does the type already set (a fragment recreated on
     * rotation sets it again).
     */
    fun setRequiredConsetsType(consentsType: ConsentType) {
        if (this.consentsType == consentsType) return
        this.consentsType = consentsType
        when(this.consentsType) {
            ConsentType.TC -> {
                termsAndCondsAccepted = false
                privacyPolicyAccepted = true
            }
            ConsentType.PP -> {
                termsAndCondsAccepted = true
                privacyPolicyAccepted = false
            }
            ConsentType.TC_AND_PP -> {
                termsAndCondsAccepted = false
                privacyPolicyAccepted = false
            }
            null -> Unit
        }
    }

    /**
     * A false argument leaves the flag false, so the check below asks for terms again.
     */
    fun termsAndCondsAccepted(accepted: Boolean) {
        termsAndCondsAccepted = accepted
        checkForConsentAccept()
    }

    fun privacyPolicyAccepted(accepted: Boolean) {
        privacyPolicyAccepted = accepted
        checkForConsentAccept()
    }

    fun checkForConsentAccept() {
        // Terms are checked before privacy. For example, with terms accepted and privacy still
        // false, the check emits REQUIRE_PRIVACY_POLICY_CONSENT, and with both true it emits
        // ALL_CONSENTS_ACCEPTED.
        when {
            !termsAndCondsAccepted -> {
                events.onNext(Events.REQUIRE_TERMS_AND_CONDS_CONSENT)
            }
            !privacyPolicyAccepted -> {
                events.onNext(Events.REQUIRE_PRIVACY_POLICY_CONSENT)
            }
            else -> events.onNext(Events.ALL_CONSENTS_ACCEPTED)
        }
    }
}
