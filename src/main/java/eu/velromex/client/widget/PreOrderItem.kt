/*
 * Shows one service category's pickup time and price range, taken from a DriversNearby result,
 * with a shimmer loading state and a Rive car animation underneath. Data comes in through
 * setIncomingDriversNearby, is stored, and refreshView passes it to processDriversNearby. That
 * method fills the texts and visibilities for the category set by the XML attribute. setToShimmer
 * only writes shimmerLiveData, and the observers for it and for the shared lastTextMessage are
 * registered in onAttachedToWindow, so shimmer changes take effect only once the view is attached
 * to a tree with a lifecycle owner. Showing the shimmer drops the stored data.
 */
package eu.velromex.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Alignment
import eu.velromex.client.R
import eu.velromex.client.databinding.LayoutPreOrderItemBinding
import eu.velromex.client.utils.getNewPriceEstimateSpanned
import eu.velromex.client.utils.getOldPriceEstimateSpanned
import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.order.DriversNearby
import eu.velromex.library.repository.model.order.DriversNearbyEstimates
import eu.velromex.library.repository.model.order.DriversNearbyTariffs
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.utils.withShimmerLoading
import eu.velromex.library.widget.monthpicker.ResolutionHelper

class PreOrderItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var binding: LayoutPreOrderItemBinding

    /**
     * Latest data for this item; the click listener and refreshView read it, and it becomes null
     * whenever the shimmer is shown.
     */
    private var driversNearby: DriversNearby? = null
    private var activePaymentMethod: PaymentMethod? = null

    /**
     * Chooses which estimates, label, color and Rive resource are used; it falls back to Taxi when
     * the attribute is missing or matches no entry.
     */
    private var category: ServiceCategory = ServiceCategory.Taxi
    private var shimmerVisible: Boolean = false

    /**
     * Read in init before initializeView; true makes the item request the shimmer instead of
     * rendering data.
     */
    private var startWithShimmer: Boolean = false

    /**
     * The non-null assertion only holds once the view is attached to a tree that has a lifecycle
     * owner, so it is read only from the listeners started in onAttachedToWindow.
     */
    private val lifecycleOwner get() = findViewTreeLifecycleOwner()!!

    private var onEstimateInfoClick: ((
        category: ServiceCategory,
        estimates: DriversNearbyEstimates,
        tariffs: DriversNearbyTariffs,
    ) -> Unit)? = null

    /**
     * Because a LiveData keeps its value, a toggle written before attach is delivered when the
     * observer starts.
     */
    private val shimmerLiveData = MutableLiveData(false)

    init {
        if (this.isInEditMode) {
            View.inflate(context, R.layout.layout_pre_order_item, this)
        } else {
            this.binding = LayoutPreOrderItemBinding.inflate(
                LayoutInflater.from(context),
                this,
                true
            )

            val styledAttributes =
                context.theme.obtainStyledAttributes(attrs, R.styleable.PreOrderItemOption, 0, 0)

            // runCatching turns a failed read into null. A string equal to RideComfort's value
            // selects RideComfort, and any unknown string gives Taxi.
            category = runCatching {
                styledAttributes.getString(R.styleable.PreOrderItemOption_category)
            }.getOrNull()?.let { categoryValue ->
                ServiceCategory.entries.firstOrNull { categoryItem ->
                    categoryItem.value == categoryValue
                }
            } ?: ServiceCategory.Taxi

            startWithShimmer = styledAttributes.getBoolean(
                R.styleable.PreOrderItemOption_startWithShimmer,
                false
            )

            // Recycled only after both attribute values have been read.
            styledAttributes.recycle()
        }

        initializeView()
    }

    private var riveAnimationView: RiveAnimationView? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Registered here and not in init because lifecycleOwner needs the view tree.
        listenForShimmerVisibility()
        listenForMaxPriceEstimateSize()
        customizeView()

        val riveAnimationParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)

        // A new animation view is created on each attach. It goes in at index 0 so it is drawn
        // beneath the other children of animationView.
        riveAnimationView = RiveAnimationView(context).apply {
            setRiveResource(
                when (category) {
                    ServiceCategory.Taxi -> R.raw.taxi_car
                    ServiceCategory.RideComfort -> R.raw.ride_white_car
                    ServiceCategory.RidePremium -> R.raw.ride_premium_car
                },
                alignment = Alignment.CENTER
            )
            layoutParams = riveAnimationParams
        }.also { riveAnimationView ->
            binding.animationView.addView(riveAnimationView, 0)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Removes the view added on attach; the field still refers to it until the next attach
        // replaces it.
        riveAnimationView?.let { riveAnimationView ->
            binding.animationView.removeView(riveAnimationView)
        }
    }

    private fun initializeView() {
        binding.root.visibility = VISIBLE

        // The estimates and tariffs pair is chosen by category, and a ride category without ride
        // data yields nulls. The listener is called only when both values are non-null.
        binding.layoutCostEstimate.setOnClickListener {
            this.driversNearby?.let { driversNearby ->
                val (driversNearbyEstimates, driversNearbyTariffs) = when (category) {
                    ServiceCategory.Taxi -> {
                        driversNearby.estimates to driversNearby.tariffs
                    }

                    ServiceCategory.RideComfort -> {
                        driversNearby.rideSharing.let { rideEstimate ->
                            rideEstimate?.estimates to rideEstimate?.tariffs
                        }
                    }

                    ServiceCategory.RidePremium -> {
                        driversNearby.rideSharingPremium.let { ridePremiumEstimate ->
                            ridePremiumEstimate?.estimates to ridePremiumEstimate?.tariffs
                        }
                    }
                }
                if (driversNearbyEstimates != null && driversNearbyTariffs != null) {
                    onEstimateInfoClick?.invoke(
                        category,
                        driversNearbyEstimates,
                        driversNearbyTariffs
                    )
                }
            }
        }

        // setToShimmer(true) here only sets the LiveData; the views switch when the observer runs
        // after attach.
        if (startWithShimmer) {
            setToShimmer(true)
        } else {
            refreshView()
        }
    }

    /**
     * Sets the category label text and color; it is called on every attach.
     */
    private fun customizeView() {
        val labelResources = when (category) {
            ServiceCategory.Taxi -> Pair(R.string.order_type_taxi, R.color.color_taxi)

            ServiceCategory.RideComfort -> Pair(
                R.string.order_type_ride_comfort, R.color.color_ride_comfort
            )

            ServiceCategory.RidePremium -> Pair(
                R.string.order_type_ride_premium, R.color.color_ride_premium
            )
        }

        binding.tvCategory.apply {
            text = context.getString(labelResources.first)
            setTextColor(ContextCompat.getColor(context, labelResources.second))
        }
    }

    /**
     * Does nothing while driversNearby is null, for example after the shimmer has cleared it.
     */
    private fun refreshView() {
        driversNearby?.let { driversNearby ->
            processDriversNearby(driversNearby)
        }
    }

    private fun listenForShimmerVisibility() {
        // Each value emitted by the withShimmerLoading wrapper of shimmerLiveData goes to
        // setToShimmerInternal, and the wrapper is given the owner's lifecycle scope context.
        shimmerLiveData.withShimmerLoading(0L, 0L, lifecycleOwner.lifecycleScope.coroutineContext)
            .observe(lifecycleOwner) { shimmerVisible ->
                setToShimmerInternal(shimmerVisible)
            }
    }

    private fun listenForMaxPriceEstimateSize() {
        // Converts 22 dp to pixels for the start padding used on the price text.
        val startPadding = ResolutionHelper.transformDpToPx(22, context)

        // lastTextMessage is shared by every item. When this item's cost layout is INVISIBLE (the
        // unavailable taxi case), the latest published price text is copied into tvNewPrice1 with
        // start padding; otherwise the padding is reset.
        lastTextMessage.observe(lifecycleOwner) {
            if (binding.layoutCostEstimate.visibility == INVISIBLE) {
                binding.tvNewPrice1.apply {
                    this.text = it
                    this.setPadding(startPadding, 0, 0, 0)
                    requestLayout()
                }
            } else {
                binding.tvNewPrice1.apply {
                    this.setPadding(0, 0, 0, 0)
                    requestLayout()
                }
            }
        }
    }

    /**
     * Showing the shimmer (true) swaps content for shimmer and forgets the data, so old prices
     * can't appear when loading ends. Hiding it (false) swaps back and re-renders.
     */
    private fun setToShimmerInternal(toggle: Boolean) {
        if (toggle) {
            driversNearby = null
        }
        this.shimmerVisible = toggle

        binding.contentView.visibility = if (!toggle) VISIBLE else GONE
        binding.shimmerView.visibility = if (!toggle) GONE else VISIBLE

        if (toggle) {
            binding.shimmerView.startShimmer()
        } else {
            binding.shimmerView.stopShimmer()
        }

        // After a true toggle, data is null here, so the content stays as it was until
        // setIncomingDriversNearby delivers new data.
        if (!toggle) {
            refreshView()
        }
    }

    private fun processDriversNearby(driversNearby: DriversNearby) {
        // The taxi estimates come straight from driversNearby; the ride categories go through
        // their optional nested objects, so they can be null.
        val driversNearbyEstimate = when (category) {
            ServiceCategory.Taxi -> driversNearby.estimates
            ServiceCategory.RideComfort -> driversNearby.rideSharing?.estimates
            ServiceCategory.RidePremium -> driversNearby.rideSharingPremium?.estimates
        }

        // The ETA text is always written, even when the branch below hides it.
        binding.tvDriverEta.text = "${driversNearby.pickupTime} min"

        if (driversNearbyEstimate != null) {
            binding.root.visibility = VISIBLE
            binding.contentView.alpha = 1f

            binding.tvDriverEta.visibility = VISIBLE
            binding.unavailableText.visibility = GONE

            binding.tvNewPrice1.text = getNewPriceEstimateSpanned(
                driversNearbyEstimate.min,
                driversNearbyEstimate.max
            )

            val destinationTariff = driversNearby.destinationTariff
            // The old price is only rewritten when no nonzero destination tariff exists; otherwise
            // tvOldPrice1 is hidden.
            if (destinationTariff == null || destinationTariff == 0) {
                binding.tvOldPrice1.text = getOldPriceEstimateSpanned(
                    driversNearbyEstimate.min,
                    driversNearbyEstimate.max
                )

                // Shown only when the two rendered texts differ. If both spans render the same
                // string, the old price is hidden.
                binding.tvOldPrice1.isVisible =
                    binding.tvNewPrice1.text.toString() != binding.tvOldPrice1.text.toString()
            } else {
                binding.tvOldPrice1.isVisible = false
            }

            binding.layoutCostEstimate.visibility = VISIBLE

            // Publishes the new price text to the shared LiveData, which updates the observers of
            // all attached items.
            lastTextMessage.value = binding.tvNewPrice1.text.toString()
        } else {
            // No estimate: taxi is shown as unavailable, other categories are hidden
            if (category == ServiceCategory.Taxi) {
                binding.root.visibility = VISIBLE

                // The unavailable taxi item stays visible but half transparent.
                binding.contentView.alpha = .5f

                binding.tvDriverEta.visibility = GONE
                binding.unavailableText.visibility = VISIBLE

                // INVISIBLE rather than GONE keeps its space and is the state the lastTextMessage
                // observer checks.
                binding.layoutCostEstimate.visibility = INVISIBLE
            } else {
                binding.root.visibility = GONE
            }
        }
    }

    /**
     * Public switch for the loading state; it takes effect through the observer registered on
     * attach.
     */
    fun setToShimmer(toggle: Boolean) {
        shimmerLiveData.value = toggle
    }

    fun setOnEstimateClick(
        listener: (
            category: ServiceCategory,
            estimates: DriversNearbyEstimates,
            tariffs: DriversNearbyTariffs
        ) -> Unit
    ) {
        this.onEstimateInfoClick = listener
    }

    /**
     * Stores the data and renders it at once, even while the shimmer hides the content.
     */
    fun setIncomingDriversNearby(
        driversNearby: DriversNearby,
        activePaymentMethod: PaymentMethod?
    ) {
        this.driversNearby = driversNearby
        this.activePaymentMethod = activePaymentMethod

        refreshView()
    }

    companion object {
        // Last price text shown by any item; items without an estimate display it too
        private val lastTextMessage = MutableLiveData("")
    }
}
