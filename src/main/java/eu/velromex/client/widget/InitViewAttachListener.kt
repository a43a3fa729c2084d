/*
 * Defers the request sheet's setup until its target view attaches to a window. At that point it
 * copies the view models, host fragment and callbacks into the sheet and runs the sheet's init
 * steps. It then wires the address fields, the next button and the tier layouts with the listener
 * factories below, and passes the container to onLayoutReady. The text watcher and the touch
 * listener share the trailing close icon: the watcher draws it only while a field has text, and
 * the touch listener treats a release over that area as a clear. The next button routes by the
 * current tab.
 */
package eu.velromex.client.widget

import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment

import eu.velromex.client.R
import eu.velromex.client.databinding.RequestBottomSheetBinding
import eu.velromex.client.main.order.start.OrderStartViewModel
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.utils.UiUtils

import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.order.DriversNearbyEstimates
import eu.velromex.library.repository.model.order.DriversNearbyTariffs
import eu.velromex.library.repository.model.order.OrderType

private class InitViewAttachListener(
    private val attachTarget: View,
    private val sheet: RequestBottomSheet,
    private val viewModel: OrderStartViewModel,
    private val hostFragment: Fragment,
    private val onTabSwitchStarted: ((
        previousTab: BottomSheetTab,
        selectedTab: BottomSheetTab,
        timeInMs: Long
    ) -> Unit)?,
    private val onTabSwitchEnded: ((previousTab: BottomSheetTab, selectedTab: BottomSheetTab) -> Unit)?,
    private val doOnEstimatesClick: ((ServiceCategory, DriversNearbyEstimates?, DriversNearbyTariffs?) -> Unit)?,
    private val parentRoot: View,
    private val onLayoutReady: ((FrameLayout) -> Unit)?,
    private val onTaxiRequest: () -> Unit,
    private val onTransferFormRequest: (form: TransferFormModel) -> Unit
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        // Removed first so the setup runs only once, even if the view is later detached and
        // attached again.
        attachTarget.removeOnAttachStateChangeListener(this)
        with (sheet) {
            // All sheet fields are assigned before any of the init steps below run.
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
                // Each address field swaps its trailing clear icon in or out as its text changes.
                listOf(pickupEt, destEt).forEach { tv -> tv.addTextChangedListener(initViewTextWatcher(tv, binding)) }

                // Pairs each field with the view model action that clears it.
                listOf(
                    pickupEt to viewModel::onClickClearPickup,
                    destEt to viewModel::onClickClearDestination
                ).forEach { (tv, callback) -> tv.setOnTouchListener(clearIconTouchListener(tv, callback)) }

                nextBtn.setOnClickListener(nextButtonClickListener(viewModel, binding, onTaxiRequest, sheet, onTransferFormRequest))
                layoutComfort.setOnClickListener(comfortTierClickListener(sheet))
                layoutPremium.setOnClickListener(premiumTierClickListener(sheet))
            }

            // Optional hook that receives the sheet's container once all wiring is done.
            if (onLayoutReady != null)
                onLayoutReady.invoke(binding.bottomSheetContainer)
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
    }
}

/**
 * Returns the watcher created by doAfterTextChanged for the given field.
 */
internal fun initViewTextWatcher(tv: TextView, binding: RequestBottomSheetBinding): TextWatcher =
    tv.doAfterTextChanged {
        // Only the pickup field gets the start icon; any other TextView gets the stop icon.
        val iconId = if (tv == binding.pickupEt) R.drawable.ic_location_start
        else R.drawable.ic_location_stop

        // Blank text, including whitespace only, shows the leading icon alone; otherwise the close
        // icon is drawn on the right, where clearIconTouchListener looks for taps.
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
    }

/**
 * A tap released over the trailing clear icon clears the field; any other touch is left to the
 * field's click listener.
 */
internal fun clearIconTouchListener(tv: TextView, callback: () -> Unit) = View.OnTouchListener { _, event ->
    if (tv.text.isNotEmpty() && event.action == MotionEvent.ACTION_UP && event.rawX >= tv.right - tv.totalPaddingRight) {
        // For example, with right at 500 and totalPaddingRight at 60, a release at rawX 440 or
        // beyond on a non-empty field runs the callback and consumes the event.
        callback.invoke()
        true
    } else false
}

internal fun nextButtonClickListener(
    viewModel: OrderStartViewModel,
    binding: RequestBottomSheetBinding,
    onTaxiRequest: () -> Unit,
    sheet: RequestBottomSheet,
    onTransferFormRequest: (form: TransferFormModel) -> Unit
) = View.OnClickListener {
    // The current tab decides the action: Taxi always proceeds, Transfer proceeds only when
    // checkForm passes, and any other tab does nothing.
    if (viewModel.currentBottomSheetTab.value == BottomSheetTab.Taxi) {
        // Restyles the order button to its green order-taxi state before the taxi request is made.
        with(binding.orderTaxiBtn) {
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
        sheet.checkForm()
    ) {
        // Nothing is sent while the transfer form details are still null.
        viewModel.liveTransferFormDetails.value?.also {
            onTransferFormRequest.invoke(it)
        }
    }
}

internal fun comfortTierClickListener(sheet: RequestBottomSheet) = View.OnClickListener {
    // Both tier listeners write the shared orderType in the main view model and vibrate; comfort
    // sets Default and premium sets Vip.
    sheet.mainViewModel.orderType.value = OrderType.Default
    UiUtils.vibrateClick(sheet.context)
}

internal fun premiumTierClickListener(sheet: RequestBottomSheet) = View.OnClickListener {
    sheet.mainViewModel.orderType.value = OrderType.Vip
    UiUtils.vibrateClick(sheet.context)
}
