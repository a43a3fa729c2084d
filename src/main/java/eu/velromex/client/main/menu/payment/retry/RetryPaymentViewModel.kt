/*
 * Drives the screen for retrying a failed debt payment with a chosen card. getPaymentMethods loads
 * the account's cards into paymentMethodAdapter and picks a default, while adapter clicks either
 * save a method as the selection or ask the view to confirm a deletion. retryPaymentClick sends
 * the debt's payment id with the card held in mainViewModel. Results go to the view as state and
 * payload pairs on eventsSubject, and every network call shows waitingVisible while it runs.
 * mainViewModel must be set before the adapter is first used, and debt must be set before a retry.
 */
package eu.velromex.client.main.menu.payment.retry

import eu.velromex.client.BaseViewModel
import eu.velromex.client.adapter.PaymentMethodAdapter
import eu.velromex.client.main.MainViewModel
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.network.exceptions.PaymentFailedException
import eu.velromex.library.repository.model.account.Debt
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.subjects.PublishSubject

class RetryPaymentViewModel : BaseViewModel() {

    private val accountInteractor: ClientAccountUseCase
    /**
     * Being a PublishSubject, it reaches only subscribers present at emission. The payload is the
     * PaymentMethod for a delete click, a Pair of payment id and card id for a 3DS failure, and
     * null otherwise.
     */
    val eventsSubject: PublishSubject<Pair<PaymentMethodState, Any?>>
    lateinit var mainViewModel: MainViewModel

    init {
        accountInteractor = VelroMexLibrary.getClientAccountInteractor()
        eventsSubject = PublishSubject.create()
    }

    lateinit var debt: Debt

    /**
     * Built on first access, so it reads mainViewModel.discountCampaigns.value once at that moment
     * and never sees later changes. The delete callback only emits an event, and removal happens
     * when the view calls deleteCard.
     */
    val paymentMethodAdapter: PaymentMethodAdapter by lazy {
        PaymentMethodAdapter(savePaymentMethod@ { paymentMethod ->
            savePaymentMethod(paymentMethod)
            return@savePaymentMethod
        }, deleteCard@ { paymentMethod ->
            eventsSubject.onNext(PaymentMethodState.CLICK_DELETE_CARD to paymentMethod)
            return@deleteCard
        },
                mainViewModel.discountCampaigns.value)
    }

    fun addCardButtonClicked() {
        eventsSubject.onNext(PaymentMethodState.CLICK_ADD_CARD to null)
    }

    /**
     * On success, doOnComplete runs before the subscribe Action, so the list refetch starts before
     * the local removeItem. The refetch then clears and reloads the adapter anyway. Errors are
     * only printed, and the item stays.
     */
    fun deleteCard(card: Card) {
        compositeDisposable.add(accountInteractor.deletePaymentMethod(card)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    waitingVisible.postValue(true)
                }
                .doFinally {
                    waitingVisible.postValue(false)
                }
                .doOnComplete {
                    getPaymentMethods()
                }
                .subscribe(
                        Action { paymentMethodAdapter.removeItem(card) },
                        { throwable ->
                            throwable.printStackTrace()
                        }
                ))

    }

    fun retryPaymentClick() {
        // A selected method that is not a Card, or no selection, gives null here and leads to
        // PLEASE_SELECT_CARD.
        val card = mainViewModel.paymentMethod.get() as? Card
        if(card != null){
            compositeDisposable.add(accountInteractor.retryPayment(debt.paymentId, card.id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        waitingVisible.postValue(true)
                    }
                    .doFinally {
                        waitingVisible.postValue(false)
                    }
                    .subscribe(
                            Action { eventsSubject.onNext(PaymentMethodState.PAYMENT_RETRY_SUCCESS to null) },
                            { throwable ->
                                if(throwable is PaymentFailedException){
                                    // error code 502 is reported as a 3DS failure, with the payment and card ids
                                    if(throwable.errorCode == 502){
                                        eventsSubject.onNext(PaymentMethodState.PAYMENT_RETRY_FAILED_3DS to (debt.paymentId to card.id))
                                    }
                                    else{
                                        // Any other failure code, or any other exception type, is
                                        // reported as a generic failure with no payload.
                                        eventsSubject.onNext(PaymentMethodState.PAYMENT_RETRY_FAILED_GENERIC to null)
                                    }
                                }
                                else {
                                    eventsSubject.onNext(PaymentMethodState.PAYMENT_RETRY_FAILED_GENERIC to null)
                                }
                            }
                    ))
        }
        else{
            eventsSubject.onNext(PaymentMethodState.PLEASE_SELECT_CARD to null)
        }
    }

    fun getPaymentMethods(){
        compositeDisposable.add(accountInteractor.fetchPaymentMethods()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.postValue(true) }
                .doFinally { waitingVisible.postValue(false) }
                .subscribe(
                        { paymentMethods ->
                            paymentMethodAdapter.clearItems()
                            // Business cards are listed but never picked as the default below.
                            paymentMethodAdapter.addItems(paymentMethods.cards)
                            paymentMethodAdapter.addItems(paymentMethods.businessCards)
                            // Picks the first active card, else the first card, else null. For
                            // example, [A inactive, B active] picks B, and an empty or null list
                            // clears the selection.
                            mainViewModel.paymentMethod.set(paymentMethods.cards?.firstOrNull{ it.active }
                                    ?: paymentMethods.cards?.firstOrNull())

                            val method = mainViewModel.paymentMethod.get()
                            // With no method, the adapter highlight is skipped.
                            if (method != null) {
                                paymentMethodAdapter.selectItem(method)
                            }
                        }, { it.printStackTrace() })
        )
    }

    private fun savePaymentMethod(paymentMethod: PaymentMethod) {
        // The business flag is true only for the BUSINESS profile, so a null profile saves as
        // non-business.
        compositeDisposable.add(accountInteractor.savePaymentMethod(paymentMethod, mainViewModel.paymentProfile.value == PaymentProfile.BUSINESS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { waitingVisible.postValue(true) }
                .doFinally { waitingVisible.postValue(false) }
                .subscribe(
                        Action {
                            // The selection changes only after the server accepts the save, and a
                            // failure keeps the previous one.
                            paymentMethodAdapter.selectItem(paymentMethod)
                            mainViewModel.paymentMethod.set(paymentMethod)
                        },
                        { throwable -> throwable.printStackTrace() }
                ))
    }


}
