package eu.velromex.client.widget

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment

import eu.velromex.client.R
import eu.velromex.client.main.order.start.OrderStartViewModel
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.utils.UiUtils

import eu.velromex.library.repository.model.order.OrderType

/**
 * Defers sheet wiring until the view is attached to a window, then runs it once.
 */
private class InitViewAttachListener(
    private val attachTarget: View,
    private val sheet: RequestBottomSheet,
    private val viewModel: OrderStartViewModel,
    private val hostFragment: Fragment,
    private val onTabSwitchStarted: (
        oldState: BottomSheetTab?,
        newState: BottomSheetTab?,
        pct: Float
    ) -> Unit,
    private val onTabSwitchEnded: (oldState: BottomSheetTab?, newState: BottomSheetTab?) -> Unit,
    private val doOnEstimatesClick: (orderType: OrderType, from: String, to: String) -> Unit,
    private val parentRoot: View,
    private val onLayoutReady: ((FrameLayout) -> Unit)?,
    private val onTaxiRequest: () -> Unit,
    private val onTransferFormRequest: (form: TransferFormModel) -> Unit
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Unregisters immediately so a later reattach does not repeat the initialisation.
        attachTarget.removeOnAttachStateChangeListener(this)
        // Fields are assigned before the init calls, which may read the view models and callbacks.
        with (sheet) {
            this.viewModel = this@InitViewAttachListener.viewModel
            this.mainViewModel = this@InitViewAttachListener.viewModel.mainViewModel
            this.hostFragment = this@InitViewAttachListener.hostFragment
            this.onTabSwitchStarted = this@InitViewAttachListener.onTabSwitchStarted
            this.onTabSwitchEnded = this@InitViewAttachListener.onTabSwitchEnded
            this.onEstimateInfoClick = doOnEstimatesClick
            initTransferForm()
            initBottomSheetBehavior(parentRoot)
            initTabLayout()
            setupListeners()

            with(binding) {
                // Shows the clear icon at the end of a field only while it holds non-blank text.
                listOf(pickupEt, destEt).forEach { tv ->
                    tv.addTextChangedListener(afterTextChanged = {
                        val iconId = if (tv == pickupEt) R.drawable.ic_location_start
                        else R.drawable.ic_location_stop

                        if (it.isNullOrBlank())
                            tv.setCompoundDrawablesWithIntrinsicBounds(
                                iconId,
                                0,
                                0,
                                0
                            )
                        else tv.setCompoundDrawablesWithIntrinsicBounds(
                            iconId,
                            0,
                            R.drawable.ic_close,
                            0
                        )
                    })
                }

                // A tap released over the trailing clear icon clears the field
                listOf(
                    pickupEt to viewModel::onClickClearPickup,
                    destEt to viewModel::onClickClearDestination
                ).forEach { (tv, callback) ->
                    tv.setOnTouchListener { _, event ->
                        if (tv.text.isNotEmpty() && event.action == MotionEvent.ACTION_UP && event.rawX >= tv.right - tv.totalPaddingRight) {
                            // Consuming the touch keeps the tap from also reaching the field.
                            callback.invoke()
                            true
                        } else false
                    }
                }

                // The button acts per tab: the taxi tab always requests, the transfer tab only
                // after the form passes checkForm.
                nextBtn.setOnClickListener {
                    if (viewModel.currentBottomSheetTab.value == BottomSheetTab.Taxi) {
                        // The order button is reset to its default label and colours before the
                        // taxi request starts.
                        with(orderTaxiBtn) {
                            text = context.resources.getString(R.string.order_taxi)
                            setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.bkg_white
                                )
                            )
                            setBackgroundResource(R.drawable.green_button)
                        }

                        onTaxiRequest.invoke()
                    } else if (viewModel.currentBottomSheetTab.value == BottomSheetTab.Transfer &&
                        checkForm()
                    ) {
                        // With no transfer form details present, nothing is requested.
                        viewModel.liveTransferFormDetails.value?.also {
                            onTransferFormRequest.invoke(it)
                        }
                    }
                }

                // Selecting a tier writes the order type to the shared main view model.
                layoutComfort.setOnClickListener {
                    mainViewModel.orderType.value = OrderType.Default
                    UiUtils.vibrateClick(context)
                }

                layoutPremium.setOnClickListener {
                    mainViewModel.orderType.value = OrderType.Vip
                    UiUtils.vibrateClick(context)
                }
            }

            // The optional callback receives the container only after all listeners are set up.
            if (onLayoutReady != null)
                onLayoutReady.invoke(binding.bottomSheetContainer)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}
