/*
 * Backs the transfer info screen by reading state from a shared TransferViewModel and turning user
 * actions into requests. Actions start work on the main view model, the transfer use case or
 * TransferViewModel itself. Results come back to the screen as (TransferInfoEvents, payload) pairs
 * on the events subject. waitingVisible is true while a call-info or penalty request is running.
 * transferViewModel must be assigned before any method or paymentContract.paymentMethod is used.
 */
package eu.velromex.client.main.transfer.info

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import eu.velromex.client.BaseViewModel
import eu.velromex.client.main.PaymentContract
import eu.velromex.client.main.transfer.TransferViewModel
import eu.velromex.client.utils.canBeCanceledWithoutPenalties
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.account.DiscountCampaign
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.payment.Cash
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.repository.model.transfer.TransferPenaltiesListModel
import eu.velromex.library.usecase.usecases.ClientTransferUseCase

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class TransferInfoViewModel : BaseViewModel() {

    /**
     * Taken once from the library's shared instance when the view model is created.
     */
    private val transferInteractor: ClientTransferUseCase = VelroMexLibrary.clientTransferInteractor

    /**
     * Must be set before any method runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transferViewModel: TransferViewModel

    /**
     * Builds a new LiveData on each call, true only while the current transfer details hold a
     * card.
     */
    fun canShowPaymentMethod(): LiveData<Boolean> =
        transferViewModel.liveTransferDetails.map { it.card != null }

    fun callDriver() {
        // Throws if mainViewModel is null. The requestId is passed on even when the details are
        // not loaded yet. On success the call info is sent as a PERFORM_CALL payload.
        transferViewModel.mainViewModel!!.fetchCallInfo(
            transferViewModel.liveTransferDetails.value?.requestId,
            onError = { Timber.e(it) },
            onSuccess = { events.onNext(Pair(TransferInfoEvents.PERFORM_CALL, it)) },
            doOnSubscribe = { waitingVisible.value = true },
            doFinally = { waitingVisible.value = false }
        )
    }

    fun cancellationPolicyClick() {
        fetchCancelPenalties(false) { transferPenaltyListModel ->
            events.onNext(Pair(TransferInfoEvents.SHOW_CANCELLATION_POLICY, transferPenaltyListModel))
        }
    }

    fun cancelTransferActionConfirmed() {
        // Statuses that allow cancelling without penalties cancel at once. Any other status only
        // fetches the current penalties and emits them, so no cancel happens here.
        if (transferViewModel.liveTransferDetails.value?.transferStatus.canBeCanceledWithoutPenalties()) {
            transferViewModel.cancelCurrentTransfer()
        } else {
            fetchCancelPenalties(true) { transferPenaltyListModel ->
                events.onNext(Pair(
                    TransferInfoEvents.SHOW_CURRENT_CANCEL_PENALTIES,
                    transferPenaltyListModel
                ))
            }
        }
    }

    /**
     * Does nothing, with no request and no spinner, when the transfer id or the selected bid's
     * cost is missing. The bid is sent as a Float, and results are delivered on the main thread.
     */
    private fun fetchCancelPenalties(
        currentPenalties: Boolean,
        onSuccess: (TransferPenaltiesListModel) -> Unit
    ) {
        transferViewModel.liveTransferDetails.value?.transferId?.let { transferId ->
            transferViewModel.liveSelectedBid.value?.cost?.bid?.let { offeredPrice ->
                compositeDisposable.add(
                    transferInteractor
                        .fetchTransferPenalties(transferId, offeredPrice.toFloat())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe { waitingVisible.value = true }
                        .doFinally { waitingVisible.value = false }
                        .subscribe(
                            { onSuccess(it) },
                            { Timber.e(it) }
                        )
                )
            }
        }
    }

    /**
     * PublishSubject only passes on events emitted after a subscriber attaches, so events emitted
     * with no subscriber are lost.
     */
    val events = PublishSubject.create<Pair<TransferInfoEvents, Any?>>()
    val paymentContract = object : PaymentContract {
        // Lazily reads the details on first access, so it throws if they are not loaded yet. It
        // falls back to Cash when there is no card, and later changes to the details are not
        // picked up.
        override val paymentMethod by lazy {
            ObservableField<PaymentMethod?>(
                transferViewModel.liveTransferDetails.value!!.card
                    ?: Cash
            )
        }
        override val discountCampaigns = MutableLiveData<List<DiscountCampaign>?>(null)
        override val paymentProfile = MutableLiveData(PaymentProfile.PERSONAL)

        override fun onChangePaymentClick() {}
    }

    /**
     * PERFORM_CALL carries the call info, and the two penalty events carry a
     * TransferPenaltiesListModel.
     */
    enum class TransferInfoEvents {
        PERFORM_CALL, SHOW_CURRENT_CANCEL_PENALTIES, SHOW_CANCELLATION_POLICY
    }

}
