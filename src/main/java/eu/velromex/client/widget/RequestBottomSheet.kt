/*
 * Holds the ride request bottom sheet, which switches between a compact taxi page and an expanded
 * transfer booking form. initView stores the view models and callbacks and sets up the transfer
 * form, the BottomSheetBehavior and the tabs. It then calls setupListeners, whose LiveData
 * observers are bound to binding.lifecycleOwner. Choosing a tab runs animatePage, which animates
 * the sheet's peek height and view visibility in a coroutine and reports progress through
 * viewModel.animationInProgress. Values typed into the transfer form are copied into
 * viewModel.liveTransferFormDetails by fillTransferFormModel, which checkForm calls before it
 * validates. Most members read the lateinit viewModel, bottomSheetBehavior or binding, so initView
 * must have completed first.
 */
package eu.velromex.client.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.doOnAttach
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout

import eu.velromex.client.R
import eu.velromex.client.databinding.RequestBottomSheetBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.order.start.OrderStartViewModel
import eu.velromex.client.main.transfer.data.TransferFormModel
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.utils.hasRidePremiumDrivers
import eu.velromex.client.utils.isTaxi
import eu.velromex.client.utils.isTransfer
import eu.velromex.client.widget.dialog.TimeWheelPickerDialog
import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.order.AddressType
import eu.velromex.library.repository.model.order.DriversNearbyEstimates
import eu.velromex.library.repository.model.order.DriversNearbyTariffs
import eu.velromex.library.repository.model.order.OrderType
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.utils.UiUtils
import eu.velromex.library.widget.monthpicker.ResolutionHelper

import java.util.Calendar

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import timber.log.Timber

class RequestBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(
    context,
    attrs,
    defStyleAttr,
) {

    /**
     * The running page switch animation. animatePage cancels it before launching a new one, so a
     * fast second tab switch replaces the first instead of overlapping it.
     */
    private var animJob: Job? = null

    /**
     * Found under R.id.requestBottomSheet in the parentRoot passed to initBottomSheetBehavior. Any
     * read before that call throws, because the property is lateinit.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Set by setToImeDisplay and checked by disableImeDisplayIfAny, so the layout is restored only
     * once after the keyboard layout was applied.
     */
    private var isImeVisibile = false

    /**
     * Both view models are assigned by initView, and mainViewModel is taken from
     * viewModel.mainViewModel.
     */
    internal lateinit var viewModel: OrderStartViewModel
    internal lateinit var mainViewModel: MainViewModel

    internal lateinit var hostFragment: Fragment

    internal lateinit var binding: RequestBottomSheetBinding

    /**
     * Assigned once the view is attached: the tree's lifecycle owner scope when there is one,
     * otherwise a fresh MainScope.
     */
    internal lateinit var thisCoroutineScope: CoroutineScope

    /**
     * Passed to every pre-order item by listenForDriversNearby, so it must be set before
     * setupListeners runs; initView does this.
     */
    internal var onEstimateInfoClick: ((ServiceCategory, DriversNearbyEstimates?, DriversNearbyTariffs?) -> Unit)? =
        null

    internal var onTabSwitchEnded: ((previousTab: BottomSheetTab, selectedTab: BottomSheetTab) -> Unit)? =
        null

    /**
     * Called by animatePage before a switch starts, with the current tab, the target tab and the
     * duration in ms.
     */
    internal var onTabSwitchStarted: ((previousTab: BottomSheetTab, selectedTab: BottomSheetTab, timeInMs: Long) -> Unit)? =
        null

    /**
     * Layout preview never sets viewModel, so edit mode reports false. At runtime the !! throws if
     * animationInProgress holds no value yet.
     */
    val animationInProgress: Boolean
        get() = if (isInEditMode) false else viewModel.animationInProgress.value!!

    /**
     * runCatching covers both the uninitialised lateinit viewModel and a null tab value, so Taxi
     * is returned in both cases.
     */
    val bottomSheetTab: BottomSheetTab
        get() = runCatching { viewModel.currentBottomSheetTab.value!! }.getOrDefault(BottomSheetTab.Taxi)

    init {
        // Previews inflate without a binding, so binding stays uninitialised in edit mode.
        if (isInEditMode) inflate(context, R.layout.request_bottom_sheet, this)
        else {
            binding = RequestBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
            // A view tree lifecycle owner can only be found once the view is attached, so the
            // lookup is deferred to attach if needed. The observers in setupListeners register
            // only when binding.lifecycleOwner is non-null.
            if (isAttachedToWindow) {
                binding.lifecycleOwner = this.findViewTreeLifecycleOwner()
                thisCoroutineScope = this.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
            } else {
                doOnAttach { view ->
                    binding.lifecycleOwner = view.findViewTreeLifecycleOwner()
                    thisCoroutineScope = view.findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()
                }
            }
        }
    }

    /**
     * The form's current inputs are written into the view model's form model before the normal
     * view state is saved. The form content is held by that model, not by the saved Parcelable.
     */
    override fun onSaveInstanceState(): Parcelable? {
        fillTransferFormModel()
        return super.onSaveInstanceState()
    }

    /**
     * Refills the form from the view model's model before the superclass restores the view state.
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        restoreTransferFormModel()
        super.onRestoreInstanceState(state)
    }

    /**
     * Only sets the layout's data binding variable. The viewModel property that the rest of the
     * class uses is assigned by initView.
     */
    fun setModel(model: OrderStartViewModel) {
        binding.model = model
    }

    fun setMainViewModel(mainViewModel: MainViewModel) {
        binding.mainViewModel = mainViewModel
    }

    /**
     * Removes this view's observers from the previous owner so that LiveData does not deliver to
     * both owners. clearObservers reads viewModel, so initView must have run once an owner exists.
     * Observers are not added again here; they are attached to the new owner only when
     * setupListeners is called again.
     */
    fun setViewLifecycleOwner(viewLifecycleOwner: LifecycleOwner) {
        binding.lifecycleOwner?.let { clearObservers(it) }
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * True while a tab animation runs or while the current tab is Transfer.
     */
    fun isExpandingOrExpanded(): Boolean {
        return viewModel.animationInProgress.value == true || viewModel.currentBottomSheetTab.isTransfer()
    }

    /**
     * Sets up the sheet now if it is attached, otherwise on first attach. initBottomSheetBehavior
     * must run before initTabLayout, because the forced initial tab selection calls animatePage,
     * which uses bottomSheetBehavior.
     */
    fun initView(
        viewModel: OrderStartViewModel,
        hostFragment: Fragment,
        onTaxiRequest: () -> Unit,
        onTransferFormRequest: (TransferFormModel) -> Unit,
        onLayoutReady: ((FrameLayout) -> Unit)? = null,
        onTabSwitchStarted: ((previousTab: BottomSheetTab, selectedTab: BottomSheetTab, timeInMs: Long) -> Unit)? = null,
        onTabSwitchEnded: ((previousTab: BottomSheetTab, selectedTab: BottomSheetTab) -> Unit)? = null,
        doOnEstimatesClick: ((ServiceCategory, DriversNearbyEstimates?, DriversNearbyTariffs?) -> Unit)? = null,
        parentRoot: View,
    ) {
        if (isAttachedToWindow) {
            this.viewModel = viewModel
            this.mainViewModel = viewModel.mainViewModel
            this.hostFragment = hostFragment
            this.onTabSwitchStarted = onTabSwitchStarted
            this.onTabSwitchEnded = onTabSwitchEnded
            this.onEstimateInfoClick  = doOnEstimatesClick

            initTransferForm()
            initBottomSheetBehavior(parentRoot)
            initTabLayout()

            setupListeners()

            // Watchers on the pickup and destination fields are created by initViewTextWatcher
            // with the shared binding.
            listOf(binding.pickupEt, binding.destEt)
                .forEach { view ->
                    view.addTextChangedListener(initViewTextWatcher(view, binding))
                }

            // Each field gets a touch listener that calls its view model clear action when
            // clearIconTouchListener detects a touch on the clear icon.
            listOf(
                Pair(binding.pickupEt, viewModel::onClickClearPickup),
                Pair(binding.destEt, viewModel::onClickClearDestination)
            ).forEach { (view, function) -> view.setOnTouchListener(clearIconTouchListener(view, function)) }

            binding.nextBtn.setOnClickListener(
                nextButtonClickListener(viewModel, binding, onTaxiRequest, this, onTransferFormRequest)
            )

            // The comfort and premium tiers get their own click listeners. Their highlighting is
            // applied separately by updateOrderTypeSelection.
            binding.layoutComfort.setOnClickListener(comfortTierClickListener(this))

            binding.layoutPremium.setOnClickListener(premiumTierClickListener(this))

            // The host gets the container only after every listener is wired.
            onLayoutReady?.invoke(binding.bottomSheetContainer)
        } else {
            // Runs the same steps as the attached branch, so any change must be made in both
            // branches.
            doOnAttach { view ->
                this.viewModel = viewModel
                this.mainViewModel = viewModel.mainViewModel
                this.hostFragment = hostFragment
                this.onTabSwitchStarted = onTabSwitchStarted
                this.onTabSwitchEnded = onTabSwitchEnded
                this.onEstimateInfoClick = doOnEstimatesClick

                initTransferForm()
                initBottomSheetBehavior(parentRoot)
                initTabLayout()

                setupListeners()

                listOf(binding.pickupEt, binding.destEt)
                    .forEach { et ->
                        et.addTextChangedListener(initViewTextWatcher(et, binding))
                    }

                listOf(
                    Pair(binding.pickupEt, viewModel::onClickClearPickup),
                    Pair(binding.destEt, viewModel::onClickClearDestination)
                ).forEach { (button, function) ->
                    button.setOnTouchListener(clearIconTouchListener(button, function))
                }

                binding.nextBtn.setOnClickListener(
                    nextButtonClickListener(viewModel, binding, onTaxiRequest, this, onTransferFormRequest)
                )

                binding.layoutComfort.setOnClickListener(comfortTierClickListener(this))

                binding.layoutPremium.setOnClickListener(premiumTierClickListener(this))

                onLayoutReady?.invoke(binding.bottomSheetContainer)
            }
        }
    }

    /**
     * Each call registers new lambdas, so calling it twice with the same owner delivers every
     * change twice. Call it once per lifecycle owner.
     */
    fun setupListeners() {
        listenForAddressChanges()
        listenForFormReset()
        listenForActiveTransfer()
        listenForDriversNearby()
        listenForOrderTypeChanges()
    }

    /**
     * removeObservers(owner) drops every observer bound to that owner on these LiveData, including
     * any registered by other code with the same owner, and also any pending one-shot observer
     * from doOnBottomSheetTab.
     */
    fun clearObservers(viewLifecycleOwner: LifecycleOwner) {

        viewModel.mainViewModel.pickupAddress.removeObservers(viewLifecycleOwner)
        viewModel.mainViewModel.destinationAddress.removeObservers(viewLifecycleOwner)

        viewModel.mainViewModel.orderType.removeObservers(viewLifecycleOwner)

        viewModel.liveTransferFormDetails.removeObservers(viewLifecycleOwner)

        viewModel.liveActiveTransfer.removeObservers(viewLifecycleOwner)
        viewModel.fetchingDriversNearby.removeObservers(viewLifecycleOwner)
        viewModel.animationInProgress.removeObservers(viewLifecycleOwner)
    }

    /**
     * While the keyboard is shown, the scroll view shrinks to 32dp plus the notes field height,
     * the next button is hidden and dragging is locked. scrollBy(0, 10000) overshoots on purpose;
     * the scroll view clamps it, which leaves the notes field at the bottom in view.
     */
    fun setToImeDisplay() {
        isImeVisibile = true
        binding.nextBtn.visibility = GONE
        setScrollViewHeight(getNotesHeight())
        toggleDragLayout(false)
        binding.scrollView.scrollBy(0, 10000)
    }

    /**
     * The next button is restored only on the Transfer tab. The scroll view goes back to half the
     * screen height on Transfer and to wrap content on other tabs.
     */
    fun disableImeDisplayIfAny() {
        if (!isImeVisibile) return
        UiUtils.hideKbd(context, applicationWindowToken)
        isImeVisibile = false
        binding.nextBtn.visibility = if (bottomSheetTab != BottomSheetTab.Transfer) GONE else VISIBLE
        if (bottomSheetTab.isTransfer()) resizeScrollView(ScrollViewHeight.MAX)
        else resizeScrollView(ScrollViewHeight.WRAP_CONTENT)
        toggleDragLayout(true)
    }

    private fun restoreTransferFormModel() {
        // runCatching absorbs the exception from an uninitialised viewModel or binding when
        // restore happens before initView.
        runCatching {
            viewModel.liveTransferFormDetails.value?.let { binding.transferForm.populate(it) }
        }
    }

    private fun fillTransferFormModel() {
        runCatching {
            // The model inside the LiveData is changed in place with no setValue, so observers
            // such as listenForFormReset are not notified. Empty placeholder addresses are stored
            // as null so that checkForm treats them as missing.
            viewModel.liveTransferFormDetails.value?.let { filledModel ->
                filledModel.pickup = mainViewModel.pickupAddress
                    .value
                    .takeIf { value -> value != Address.emptyAddress(AddressType.PICKUP) }


                filledModel.destination = mainViewModel.destinationAddress
                    .value
                    .takeIf { value -> value != Address.emptyAddress(AddressType.DESTINATION) }


                filledModel.dateTs = binding.transferForm.selectedDateTs
                filledModel.startHourAndMinute = binding.transferForm.selectedTime
                filledModel.baggagesCount = binding.transferForm.baggageCount
                filledModel.passengersCount = binding.transferForm.passengersCount
                filledModel.ac = binding.transferForm.ac
                filledModel.childSeatCount = binding.transferForm.childSeat
                filledModel.notes = binding.transferForm.notes
            }
        }
    }

    /**
     * Checks run in a fixed order: pickup, destination, date, time, then the minimum offset. The
     * first failure focuses the matching input and returns false; the returns inside run leave
     * checkForm itself, because run is inline. When liveTransferFormDetails is null the form
     * passes.
     */
    internal fun checkForm(): Boolean = run {
        fillTransferFormModel()
        viewModel.liveTransferFormDetails.value?.let { details ->
            when {
                details.pickup == null -> {
                    binding.pickupEt.performClick()
                    return false
                }
                details.destination == null -> {
                    binding.destEt.performClick()
                    return false
                }
                details.dateTs == null -> {
                    binding.transferForm.requestInputOnDate()
                    return false
                }
                details.startHourAndMinute == null -> {
                    binding.transferForm.requestInputOnTime()
                    return false
                }

                                // composeDateHourAndMinute yields seconds, hence the times(1000L)
                                // before comparing with the threshold in ms. Example: at 10:00
                                // with minOffset 120 the threshold is 12:00, so a chosen 11:30
                                // fails.
                                TimeUtils.composeDateHourAndMinute(details.dateTs!!, details.startHourAndMinute!!)
                    .times(1000L)
                    .run { this < (viewModel.account.transferOptions?.minOffset ?: 0).let(::getTransferCalendar).timeInMillis }

                -> {
                    // Clearing the addresses only affects the model. The next
                    // fillTransferFormModel copies them back from mainViewModel, which still holds
                    // them.
                    details.pickup = null
                    details.destination = null
                    binding.transferForm.resetSelectedTime()
                    binding.transferForm.resetSelectedDate()
                    binding.transferForm.requestInputOnDate()
                    // The message shows minOffset as seconds: 120 minutes times 60 gives 7200,
                    // formatted by TimeUtils.formatTimeShort.
                    eu.velromex.client.utils.UiUtils.showToast(
                        context.resources
                            .getString(R.string.transfer_creation_below_min_threshold_message)
                            .format((viewModel.account.transferOptions?.minOffset ?: 0)
                                .times(60)
                                .let { seconds ->
                                    TimeUtils.formatTimeShort(
                                        seconds = seconds,
                                    )
                                }
                            ), context
                    )
                    return false
                }
            }
        }

        return true
    }

    /**
     * Called on every address change and after a date or time is picked. It requests the transfer
     * distance and duration, then collapses the sheet.
     */
    private fun fetchTripEta() {
        viewModel.fetchTransferDistanceAndDuration()
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun listenForAddressChanges() {
        binding.lifecycleOwner?.let { lifecycleOwner ->
            viewModel.mainViewModel.pickupAddress.observe(lifecycleOwner) { fetchTripEta() }
            viewModel.mainViewModel.destinationAddress.observe(lifecycleOwner) { fetchTripEta() }
        }
    }

    /**
     * Only inputs whose model value is null are reset. Non-null values leave the form as it is.
     */
    private fun listenForFormReset() {
        binding.lifecycleOwner?.let { lifecycleOwner ->
            viewModel.liveTransferFormDetails.observe(lifecycleOwner) { transferFormModel ->
                binding.transferForm.run {
                    if (transferFormModel.notes == null) notes = ""
                    if (transferFormModel.baggagesCount == null) resetBaggageCount()
                    if (transferFormModel.passengersCount == null) resetPassengersCount()
                    if (transferFormModel.childSeatCount == null) resetChildSeatCount()
                    if (transferFormModel.dateTs == null) resetSelectedDate()
                    if (transferFormModel.startHourAndMinute == null) resetSelectedTime()
                    if (transferFormModel.ac == null) ac = false
                }
            }
        }
    }

    /**
     * The active transfer label is applied only once the Transfer tab is showing with no animation
     * running; otherwise doOnBottomSheetTab defers it.
     */
    private fun listenForActiveTransfer() {
        binding.lifecycleOwner?.let { lifecycleOwner ->
            viewModel.liveActiveTransfer
                .observe(lifecycleOwner) { active ->
                    doOnBottomSheetTab(BottomSheetTab.Transfer) { ActiveTransferLabel(this, active).invoke() }
                }
        }
    }

    private fun listenForDriversNearby() {
        onEstimateInfoClick?.let { onInfoClick ->
            binding.taxiPreOrderItem.setOnEstimateClick(onInfoClick)
            binding.rideComfortPreOrderItem.setOnEstimateClick(onInfoClick)
            binding.ridePremiumPreOrderItem.setOnEstimateClick(onInfoClick)
        }

        binding.lifecycleOwner?.let { lifecycleOwner ->
            viewModel.fetchingDriversNearby.distinctUntilChanged().observe(lifecycleOwner) { loading ->
                viewModel.driverNearby.value.let { driversNearby ->
                    when {
                        loading == true -> {
                            binding.taxiPreOrderItem.setToShimmer(true)
                            binding.rideComfortPreOrderItem.setToShimmer(true)
                            binding.ridePremiumPreOrderItem.setToShimmer(true)
                        }
                        driversNearby != null -> {
                            binding.taxiPreOrderItem.setIncomingDriversNearby(driversNearby, viewModel.mainViewModel.paymentMethod.get())
                            binding.taxiPreOrderItem.setToShimmer(false)

                            binding.rideComfortPreOrderItem.setIncomingDriversNearby(driversNearby, viewModel.mainViewModel.paymentMethod.get())
                            binding.rideComfortPreOrderItem.setToShimmer(false)

                            binding.ridePremiumPreOrderItem.setIncomingDriversNearby(driversNearby, viewModel.mainViewModel.paymentMethod.get())
                            binding.ridePremiumPreOrderItem.setToShimmer(false)
                        }

                        else -> {
                            binding.taxiPreOrderItem.setToShimmer(false)
                            binding.rideComfortPreOrderItem.setToShimmer(false)
                            binding.ridePremiumPreOrderItem.setToShimmer(false)
                        }
                    }
                }

                // Tier highlighting depends on hasRidePremiumDrivers, so it is reapplied after
                // each loading change.
                val orderType = viewModel.mainViewModel.orderType.value ?: OrderType.Default
                updateOrderTypeSelection(orderType)
            }
        }
    }
    private fun listenForOrderTypeChanges() {
        binding.lifecycleOwner?.let { lifecycleOwner ->
            viewModel.mainViewModel.orderType.distinctUntilChanged().observe(lifecycleOwner) { type ->
                updateOrderTypeSelection(type)
            }
        }
    }

    /**
     * The selected tier gets the black rounded border at full scale and the other tier is shrunk
     * to 0.95. In the non-Vip case the comfort border appears only when hasRidePremiumDrivers is
     * true.
     */
    private fun updateOrderTypeSelection(orderType: OrderType) {

        when (orderType) {

            OrderType.Vip -> {
                binding.layoutComfort.run {
                    setBackgroundResource(0)

                    scaleX = 0.95f
                    scaleY = 0.95f
                }

                binding.layoutPremium.run {
                    background = ContextCompat.getDrawable(context, R.drawable.black_rounded_border)
                    scaleX = 1f
                    scaleY = 1f
                }
            }

            else -> {
                binding.layoutComfort.run {
                    if (viewModel.driverNearby.value.hasRidePremiumDrivers())
                        background = ContextCompat.getDrawable(context, R.drawable.black_rounded_border)
                    else
                        setBackgroundResource(0)
                    scaleX = 1f
                    scaleY = 1f
                }

                binding.layoutPremium.run {
                    setBackgroundResource(0)
                    scaleX = 0.95f
                    scaleY = 0.95f
                }
            }
        }

    }

    /**
     * Runs the action now when the tab matches and no animation is running. Otherwise a one-shot
     * observer on animationInProgress fires on the first value it receives, which for an active
     * owner can be the current value, then removes itself and rechecks only the tab. With no
     * lifecycle owner the action is dropped.
     */
    private fun doOnBottomSheetTab(tab: BottomSheetTab, action: () -> Unit) {
        if (!animationInProgress && bottomSheetTab == tab) {
            action()
        } else {
            binding.lifecycleOwner?.let { lifecycleOwner ->
                viewModel.animationInProgress.observe(lifecycleOwner, object : Observer<Boolean> {
                    override fun onChanged(t: Boolean) {
                        viewModel.animationInProgress.removeObserver(this)
                        if (bottomSheetTab == tab) action()
                    }
                })
            }
        }
    }

    /**
     * Counts are reset after each min/max is set so that they start from the new bounds. Without
     * transferOptions the form keeps its own limits.
     */
    internal fun initTransferForm() {

        binding.transferForm.let { form ->
            viewModel.account.transferOptions?.let { transferOptions ->
                form.setBaggagesMinMax(
                    transferOptions.minBaggages,
                    transferOptions.maxBaggages,
                )
                form.resetBaggageCount()
                form.setPassengersMinMax(
                    transferOptions.minPassengers,
                    transferOptions.maxPassengers,
                )
                form.resetPassengersCount()
                form.setChildSeatMinMax(
                    transferOptions.minChildSeat,
                    transferOptions.maxChildSeat,
                )
                form.resetChildSeatCount()
            }
            form.setOnDateClickListener { showDatePickDialog() }
            form.setOnTimeClickListener { showTimePickDialog() }
            // Notes are written straight into the model, so they are kept even without a later
            // fillTransferFormModel.
            form.setOnNotesTextChange { notes ->
                viewModel.liveTransferFormDetails.value?.notes = notes
            }
        }

    }

    /**
     * The range runs from now plus minOffset minutes to now plus maxOffset minutes, with both ends
     * moved to the start of their day. Example: at 23:00 with minOffset 90 the earliest selectable
     * day is the next day.
     */
    private fun showDatePickDialog() {
        //Date validation logic
        val earliestDateCalendar = (viewModel.account.transferOptions?.minOffset ?: 0)
            .let { getTransferCalendar(it) }
            .also { TimeUtils.resetCurrentDayToStart(it) }        //Transfer requests can be created as early as this
        // The Int.MAX_VALUE fallback does not overflow, because getTransferCalendar multiplies by
        // a Long.
        val latestDateCalendar = (viewModel.account.transferOptions?.maxOffset ?: Int.MAX_VALUE)
            .let { getTransferCalendar(it) }        //Transfer requests can be created as late as this
            .also { TimeUtils.resetCurrentDayToStart(it) }
        val earliestValidator = DateValidatorPointForward.from(earliestDateCalendar.timeInMillis)
        val latestValidator = DateValidatorPointBackward.before(latestDateCalendar.timeInMillis)
        val validators = listOf(earliestValidator, latestValidator)
        val validator = CompositeDateValidator.allOf(validators)

        val picker = MaterialDatePicker.Builder.datePicker().setCalendarConstraints(
            CalendarConstraints.Builder().setStart(earliestDateCalendar.timeInMillis)
                .setEnd(latestDateCalendar.timeInMillis).setValidator(validator).build()
        ).build()

        // The picker returns UTC midnight in ms. It is converted to local time and stored as epoch
        // seconds. The time is cleared because the earliest allowed time depends on the chosen
        // day.
        picker.addOnPositiveButtonClickListener { timestamp ->
            val newDate = (TimeUtils.convertUTCMillisToLocalMillis(
                timestamp,
            ) / 1000).toInt()
            binding.transferForm.setSelectedDate(newDate)
            viewModel.liveTransferFormDetails.value?.dateTs = newDate
            binding.transferForm.resetSelectedTime()
            viewModel.liveTransferFormDetails.value?.startHourAndMinute = null
            fetchTripEta()
        }
        picker.show(hostFragment.parentFragmentManager, "DatePicker")
    }

    /**
     * Returns now shifted by the given minutes; 60L makes the product a Long. Example: 30 adds
     * 1,800,000 ms.
     */
    private fun getTransferCalendar(minutes: Int): Calendar {
        return Calendar.getInstance().apply {
            Timber.d("TimeInMillisBefore: $timeInMillis")
            timeInMillis += (minutes * 60L * 1000)
            Timber.d("TimeInMillisafter: $timeInMillis")
            Timber.d("Returned transfer calendar timestamp: $timeInMillis")
        }
    }

    /**
     * A date must be picked first; otherwise the let yields null and a toast asks for the date.
     */
    private fun showTimePickDialog() {

        val isTimePickerSuccessful = viewModel.liveTransferFormDetails.value?.dateTs?.let {
            val validationCalendar = (viewModel.account.transferOptions?.minOffset ?: 0)
                .let { getTransferCalendar(it) }
            val currentCalendar = Calendar.getInstance()
            val isToday = TimeUtils.isTsToday(it)
            // The initial value is the time already chosen, if any. Otherwise it is now plus
            // minOffset for today, or the current clock time for other days.
            val initialValue = viewModel.liveTransferFormDetails.value?.startHourAndMinute
                ?: if (isToday) Pair(
                    validationCalendar.get(Calendar.HOUR_OF_DAY),
                    validationCalendar.get(Calendar.MINUTE)
                ) else Pair(
                    currentCalendar.get(Calendar.HOUR_OF_DAY),
                    currentCalendar.get(Calendar.MINUTE)
                )
            // On the current day the earliest pickable time is limited by the minimum offset
            val minPickableTime: Pair<Int, Int>? = if (isToday) Pair(
                validationCalendar.get(Calendar.HOUR_OF_DAY),
                validationCalendar.get(Calendar.MINUTE)
            ) else null


            TimeWheelPickerDialog(
                initialValue,
                minPickableTime,
            ) { hour, minute ->
                binding.transferForm.setSelectedTime(Pair(hour, minute))
                viewModel.liveTransferFormDetails.value?.startHourAndMinute = Pair(hour, minute)
                fetchTripEta()
            }.show(hostFragment.parentFragmentManager, "TimePicker")
        } != null

        if (!isTimePickerSuccessful) {
            eu.velromex.client.utils.UiUtils.showToast(context.getString(R.string.set_date_toast), context)
        }
    }

    /**
     * On the Taxi tab every state change is forced back to collapsed, both in the view model and
     * on the behavior, so the taxi sheet cannot stay expanded by dragging.
     */
    internal fun initBottomSheetBehavior(parentRoot: View) {
        bottomSheetBehavior =
            BottomSheetBehavior.from(parentRoot.findViewById(R.id.requestBottomSheet))
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Logger.animDebug("New state: $newState")
                Logger.animDebug("BottomSheetHeight: ${bottomSheetBehavior.peekHeight}")
                if (viewModel.currentBottomSheetTab.isTaxi()) {
                    viewModel.bottomSheetBehaviorState.value =
                        BottomSheetBehavior.STATE_COLLAPSED
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    viewModel.bottomSheetBehaviorState.value = newState
                }
                // Keeps the state the behavior actually reported, even on the Taxi tab where the
                // view model is told collapsed.
                realBottomSheetState = newState
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                bottomSheetBehavior.state
            }
        })
    }

    /**
     * Last state reported by the behavior callback. It starts as collapsed.
     */
    var realBottomSheetState: Int = BottomSheetBehavior.STATE_COLLAPSED

    internal fun initTabLayout() {
        binding.tabLayout.run {
            // Removing the tabs first keeps repeated calls from duplicating them. Sorting by
            // BottomSheetTabPositionComparator keeps each tab index equal to the position used by
            // getTabAt and getByPosition.
            removeAllTabs()

                    BottomSheetTab.getAllTabs()
                .sortedWith(BottomSheetTabPositionComparator())
                .forEach { tab ->
                    addTab(newTab().setText(tab.tabTitle))
                }

            if (!BuildConfigHelper.isVelroMex) {
                setBackgroundResource(R.drawable.bg_white_with_yellow_bottom)
            }

            Timber.d("Init tab layout!")
            // Selection is set before the listener is added, so the initial tab is applied once
            // through the forced path without animation. currentBottomSheetTab must already hold a
            // value.
            selectTab(getTabAt(viewModel.currentBottomSheetTab.value!!.position), true)
            onTabSelected(viewModel.currentBottomSheetTab.value!!, true)

            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    Timber.d("OnTabSelected! ${tab?.position}")
                    tab?.let { selectedTab ->
                        BottomSheetTab.getByPosition(selectedTab.position)?.let { this@RequestBottomSheet.onTabSelected(it) }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

        }
    }

    /**
     * forced turns off animation. Only Taxi and Transfer switch pages; any other tab only closes
     * the keyboard layout.
     */
    private fun onTabSelected(selectedTab: BottomSheetTab, forced: Boolean = false) {
        disableImeDisplayIfAny()
        when (selectedTab) {
            BottomSheetTab.Taxi -> goToTaxiPage(!forced)
            BottomSheetTab.Transfer -> goToTransferPage(!forced)
            else -> {}
        }
    }

    private fun setScrollViewHeight(px: Int) {
        binding.scrollView.layoutParams = binding.scrollView.layoutParams.apply {
            height = px
        }
    }

    /**
     * 32dp converted to pixels for the tab row, plus the current height of the notes field.
     */
    private fun getNotesHeight() = run {
        val tabHeight = ResolutionHelper.transformDpToPx(32, context)
        with(binding) { tabHeight + transferForm.binding.notesEt.height }
    }

    /**
     * expand means switching to Transfer. Without animations, the visibility and peek height are
     * set at once and the callback runs synchronously. Otherwise a coroutine runs the stages,
     * setting animationInProgress to true with postValue and locking dragging.
     */
    private fun animatePage(
        expand: Boolean,
        applyAnimations: Boolean = true,
        animTime: Long = animTimeInMillis,
        onAnimFinished: (() -> Unit)? = null,
    ) {
        val hasActiveTransfer = viewModel.liveActiveTransfer.value == true

        val taxiVisibleViews = listOf(
            binding.paymentMethodLayout.root,
        )

        val transferVisibleViews = mutableListOf<View>(
            binding.dragIcon,
            binding.extraSpace,
            binding.topExpandableArea,
            binding.bodyExpandableArea,
            binding.transferForm
        ).apply { if (hasActiveTransfer) add(binding.hasActiveTransferTv) }

        val taxiToTransferViewsToHide = listOf(
            binding.paymentMethodLayout.root,
        )

        val taxiToTransferExpandableViews = mutableListOf<View>(
            binding.topExpandableArea,
            binding.bodyExpandableArea,
            binding.transferForm,
        ).apply {
            if (hasActiveTransfer) add(binding.hasActiveTransferTv)
        }

        val taxiToTransferCollapsableViews = listOf(
            binding.paymentMethodLayout.root,
        )

        val transferToTaxiViewsToHide = mutableListOf<View>(
            binding.topExpandableArea,
            binding.bodyExpandableArea,
            binding.transferForm,
        ).apply {
            if (hasActiveTransfer) add(binding.hasActiveTransferTv)
        }

        val transferToTaxiExpandableViews = listOf(
            binding.paymentMethodLayout.root,
        )


        // Adding an empty list makes a new list holding the same views that expand when going to
        // Transfer.
        val transferToTaxiCollapsableViews = taxiToTransferExpandableViews + emptyList<View>()

        val targetTabTo = if (expand) BottomSheetTab.Transfer else BottomSheetTab.Taxi
        onTabSwitchStarted?.invoke(bottomSheetTab, targetTabTo, animTime)

        if (!applyAnimations) {
            Logger.animDebug("Don't apply anims!")
            when {
                expand -> {
                    bottomSheetBehavior.setPeekHeight(transferBtnShtPeekHeight, false)
                    transferVisibleViews.forEach { view -> view.visibility = VISIBLE }
                    taxiToTransferViewsToHide.forEach { view -> view.visibility = GONE }
                }
                else -> {
                    taxiVisibleViews.forEach { view -> view.visibility = VISIBLE }
                    transferToTaxiViewsToHide.forEach { view -> view.visibility = GONE }
                    bottomSheetBehavior.setPeekHeight(taxiBtShtPeekHeight, false)
                }
            }
            onAnimFinished?.invoke()
            return
        }

        // The scope is the view tree's lifecycle scope when there is one, so the animation stops
        // when that lifecycle ends.
        animJob?.cancel()
        animJob = (findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()).launch {
            viewModel.animationInProgress.postValue(true)
            toggleDragLayout(false)
            when {
                expand -> {

                    // Each stage waits on awaitAll, so the second stage starts only after all
                    // three parts of the first finish. With the default 500 ms each stage lasts
                    // 250 ms.
                    awaitAll(
                        async { animateTaxiViewsHidden(taxiToTransferViewsToHide, animTime / 2) },
                        async { expandTaxiViews(taxiToTransferExpandableViews, animTime / 2) },
                        async { expandSheet(animTime / 2) },
                    )

                    awaitAll(
                        async { collapseTaxiViews(taxiToTransferCollapsableViews, animTime / 2) },
                        async { showTransferViews(transferVisibleViews, animTime / 2) },
                    )

                }
                else -> {

                    // An expanded sheet is collapsed first, and the fixed 500 ms delay lets the
                    // behavior settle before the views change.
                    if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        delay(500)
                    }

                    // Integer division: 500 ms gives three stages of 166 ms.
                    val singleStageDuration = animTime / 3

                    animateVisibilityForAll(
                        transferToTaxiViewsToHide,
                        false,
                        singleStageDuration,
                    )

                    awaitAll(
                        async { collapseSheet(singleStageDuration) },
                        async { expandTransferViews(transferToTaxiExpandableViews, singleStageDuration) },
                        async { collapseTransferViews(transferToTaxiCollapsableViews, singleStageDuration) },
                    )

                    // The collapsed views are set to GONE so that they leave the layout before the
                    // taxi views fade in.
                    transferToTaxiCollapsableViews.forEach { view -> view.visibility = GONE }
                    animateVisibilityForAll(
                        taxiVisibleViews,
                        true,
                        singleStageDuration,
                    )

                }
            }
            withContext(Dispatchers.Main) {

                finishTabSwitch(onAnimFinished, targetTabTo)
            }
        }.also { job ->
            job.invokeOnCompletion {
                binding.scrollView.setScrollingEnabled(true)
                toggleDragLayout(true)
            }
        }
    }

    private fun prepareAllForCollapse(views: List<View>) {
        views.forEach { it.visibility = VISIBLE }
    }

    /**
     * Views start at 1 px high and fully transparent so that expand can grow them from that
     * height.
     */
    private fun prepareAllForExpand(views: List<View>) {
        views.forEach {
            it.visibility = VISIBLE
            it.alpha = 0f
            it.layoutParams = (it.layoutParams as ViewGroup.LayoutParams).apply { height = 1 }
        }
    }

    /**
     * Animates the peek height from the taxi height to the transfer height.
     */
    internal suspend fun expandBottomSheet(animTime: Long = animTimeInMillis) {
        animateBottomSheet(
            from = taxiBtShtPeekHeight,
            to = transferBtnShtPeekHeight,
            animTime,
        )
    }

    internal suspend fun collapseBottomSheet(animTime: Long = animTimeInMillis) {
        animateBottomSheet(
            from = null,
            to = taxiBtShtPeekHeight,
            animTime,
        )
    }

    /**
     * ObjectAnimator sets peekHeight through the behavior's setter. With from null, ofInt reads
     * the current peek height as the start value. A cancelled animator also reports its end, so
     * isActive keeps the continuation from being resumed twice.
     */
    private suspend fun animateBottomSheet(from: Int?, to: Int, animTime: Long) {
        return suspendCancellableCoroutine { continuation ->
            (if (from == null) {
                ObjectAnimator.ofInt(bottomSheetBehavior, "peekHeight", to)
            } else {
                ObjectAnimator.ofInt(bottomSheetBehavior, "peekHeight", from, to)
            })
                .apply {
                    duration = animTime
                    interpolator = DecelerateInterpolator()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationCancel(animation: Animator) {
                            super.onAnimationCancel(animation)
                            if (continuation.isActive) continuation.resume(Unit) { }
                        }
                    })
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            if (continuation.isActive) continuation.resume(Unit) { }
                        }
                    })
                }
                .start()
        }
    }

    /**
     * The light style is used on the taxi page and the dark style on the transfer page.
     */
    private fun switchToLightTheme() {
        binding.nextBtn.setBackgroundResource(R.drawable.yellow_action_button)
        binding.nextBtn.setTextColor(ContextCompat.getColor(context, R.color.text_main))
    }

    private fun switchToDarkTheme() {
        binding.nextBtn.setBackgroundResource(R.drawable.dark_action_button)
        binding.nextBtn.setTextColor(ContextCompat.getColor(context, R.color.yellow))
    }

    /**
     * After the animation the peek height goes back to automatic and the sheet collapses, so the
     * taxi page sizes to its content.
     */
    private fun goToTaxiPage(applyAnimations: Boolean = true) {
        switchToLightTheme()
        animatePage(false, applyAnimations) {
            bottomSheetBehavior.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            resizeScrollView(ScrollViewHeight.WRAP_CONTENT)
        }
    }

    /**
     * The scroll view is set to its larger height before the animation starts. The reset to the
     * top waits for layout if one is pending, because scrollTo before layout can be lost.
     */
    private fun goToTransferPage(applyAnimations: Boolean = true) {
        resizeScrollView(ScrollViewHeight.MAX)
        switchToDarkTheme()
        animatePage(true, applyAnimations) {
            binding.scrollView.run {
                if (!isLaidOut || isLayoutRequested) {
                    doOnLayout {
                        binding.scrollView.scrollTo(0, 0)
                    }
                } else {
                    scrollTo(0, 0)
                }
            }
        }
    }

    private fun resizeScrollView(height: ScrollViewHeight) {
        when (height) {
            ScrollViewHeight.MAX -> {
                binding.scrollView.run {
                    layoutParams = layoutParams.apply {
                        // Half the physical screen height: a 2340 px display gives 1170 px.
                        this.height = (Resources.getSystem().displayMetrics.heightPixels * 0.5).roundToInt()
                    }
                    scrollTo(0, 0)
                }
            }
            ScrollViewHeight.WRAP_CONTENT -> {
                binding.scrollView.apply { restoreViewWrapContent() }
            }
            else -> {
                //Won't happen
            }
        }
    }

    /**
     * Starts one child coroutine per view. coroutineScope returns only when all are done, and a
     * failure in one cancels the rest.
     */
    private suspend fun withViews(views: List<View>, callback: suspend (View) -> Unit) {
        coroutineScope {
            views.forEach { view ->
                launch {
                    callback.invoke(view)
                }
            }
        }
    }

    internal suspend fun expandAll(views: List<View>, duration: Long = animTimeInMillis) {
        prepareAllForExpand(views)
        withViews(views) { view ->
            view.expand(duration)
        }
    }

    internal suspend fun collapseAll(views: List<View>, duration: Long = animTimeInMillis) {
        prepareAllForCollapse(views)
        withViews(views) { view ->
            view.collapse(duration)
        }
    }

    /**
     * Every view is made VISIBLE first so it takes part in layout during the fade. Fading in
     * starts from 0.01 alpha, and fading out ends with the view set to GONE.
     */
    internal suspend fun animateVisibilityForAll(
        views: List<View>,
        visible: Boolean,
        duration: Long = animTimeInMillis,
    ) {
        views.forEach { ensureVisibility(it, visible) }
        requestLayout()
        withViews(views) { view ->
            view.animateVisibility(visible, duration)
        }
    }

    private fun ensureVisibility(view: View, visible: Boolean) {
        view.alpha = if (visible) 0.01f else 1f
        view.visibility = VISIBLE
    }

    private fun toggleDragLayout(on: Boolean) {
        bottomSheetBehavior.isDraggable = on
    }

    /**
     * Resumes with true when the fade ends. Cancelling the coroutine cancels the animator, and
     * then the end action does not run, so a cancelled fade-out leaves the view visible at partial
     * alpha.
     */
    private suspend fun View.animateVisibility(visible: Boolean, duration: Long): Boolean {
        return suspendCancellableCoroutine { continuation ->
            animate()
                .alpha(if (visible) 1f else 0f)
                .setDuration(duration)
                .withEndAction {
                    if (!visible) visibility = GONE
                    if (continuation.isActive) continuation.resume(true) {}
                }
                .apply { start() }
                .also { animator ->
                    continuation.invokeOnCancellation {
                        animator.cancel()
                    }
                }
        }
    }

    /**
     * An unspecified measure gives the view's natural height. After growing from 1 px to that
     * height, the height goes back to wrap content so later content changes still resize the view.
     */
    private suspend fun View.expand(duration: Long) {
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        animateViewHeight(this, 1, measuredHeight, duration)
        restoreViewWrapContent()
    }

    /**
     * Shrinks from the measured height to 0 but leaves visibility as it is; callers set GONE
     * themselves.
     */
    private suspend fun View.collapse(duration: Long) {
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
        )
        animateViewHeight(this, measuredHeight, 0, duration)
    }

    private fun View.restoreViewWrapContent() {
        layoutParams = layoutParams.apply {
            height = LinearLayout.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * The peek height objects are created lazily on first use and shared by every instance.
     * animTimeInMillis is the default duration for every animation helper here.
     */
    companion object {
                private val taxiBtShtPeekHeight by lazy { TaxiBtShtPeekHeight() }
                private val transferBtnShtPeekHeight by lazy { TransferBtnShtPeekHeight() }
        const val ZERO_HEIGHT = 1
        const val animTimeInMillis = 500L
    }
}
