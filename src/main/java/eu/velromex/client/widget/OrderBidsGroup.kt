/*
 * A LinearLayout holding three order items (taxi, ride, premium ride), each showing either a
 * waiting state or the first driver bid from its own list. The data binding adapters in the
 * companion object forward XML attributes to the instance setters, and setBidsList spreads a
 * Triple of lists across the three items. The timeout and listener are only read when a bid is
 * shown, so they must be set before the bids to apply to them. Each window visibility change
 * rearranges the items into a row or a column based on the window's aspect ratio.
 */
package eu.velromex.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.BindingAdapter
import androidx.window.layout.WindowMetricsCalculator
import eu.velromex.client.R
import eu.velromex.client.databinding.LayoutBidsGroupBinding
import eu.velromex.client.utils.UiUtils
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.repository.model.payment.PaymentMethod

class OrderBidsGroup : LinearLayout {
    private lateinit var binding: LayoutBidsGroupBinding
    private var driverBidAcceptListener: ((DriverBid) -> Unit)? = null
    private var paymentMethod: PaymentMethod? = null
    /**
     * Passed unchanged to each item along with the first bid in its list.
     */
    private var acceptTimeout: Int = 15
    /**
     * When false, bid updates for the ride item are dropped, not just hidden.
     */
    private var rideBidsEnabled: Boolean = true
    private var ridePremiumBidsEnabled: Boolean = true

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // In edit mode the layout is inflated without a binding, so binding stays uninitialized,
        // which changeLayout checks before touching any child.
        if (isInEditMode) {
            inflate(context, R.layout.layout_bids_group, this)
        } else {
            // attachToParent is true, so the inflated views become children of this layout.
            binding = LayoutBidsGroupBinding.inflate(LayoutInflater.from(context), this, true)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Re-run on every visibility change, so the arrangement follows the current window size
        // whenever the view is shown again.
        changeLayout()
    }

    private fun changeLayout() {
        if (!this::binding.isInitialized) {
            return
        }
        val taxiItemLp = binding.taxiOrderItem.layoutParams as LayoutParams
        val rideItemLp = binding.rideOrderItem.layoutParams as LayoutParams
        val rideItemPremiumLp = binding.ridePremiumOrderItem.layoutParams as LayoutParams

        val windowMetrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(context)
        // Bounds right and bottom serve as window width and height; the bottom > 0 check avoids
        // dividing by zero. For example, 1080x1920 gives 0.5625, which is not above 0.75, so the
        // items stack; 1920x1080 gives about 1.78, so they sit in a row.
        val windowBounds = windowMetrics.bounds

        // Wide windows place the items side by side, narrow ones stack them
        if (windowBounds.bottom > 0 && (windowBounds.right.toDouble() / windowBounds.bottom > DEFAULT_WINDOW_ASPECT_RATIO)) {
            taxiItemLp.width = 0
            rideItemLp.width = 0
            rideItemPremiumLp.width = 0
            binding.rootLayout.orientation = HORIZONTAL
        } else {
            taxiItemLp.width = LayoutParams.MATCH_PARENT
            rideItemLp.width = LayoutParams.MATCH_PARENT
            rideItemPremiumLp.width = LayoutParams.MATCH_PARENT
            binding.rootLayout.orientation = VERTICAL
        }
        // The params objects were changed in place; assigning them back makes the view lay out
        // again with the new widths.
        binding.taxiOrderItem.layoutParams = taxiItemLp
        binding.rideOrderItem.layoutParams = rideItemLp
        binding.ridePremiumOrderItem.layoutParams = rideItemPremiumLp
    }

    private fun setTaxiBidsList(bids: List<DriverBid>) {
        // An empty list puts the item back into its waiting state.
        if (bids.isEmpty()) {
            binding.taxiOrderItem.applyCommonWaiting()
            return
        }
        // Only the first bid is shown, and every non-empty update shakes the item, even if that
        // bid has not changed.
        binding.taxiOrderItem.setToTaxiResult(bids[0], acceptTimeout, driverBidAcceptListener)
        UiUtils.animateViewShake(binding.taxiOrderItem)
    }

    private fun setRideBidsList(bids: List<DriverBid>) {
        // While disabled, the item keeps whatever it showed last and ignores new lists.
        if (!rideBidsEnabled) {
            return
        }
        if (bids.isEmpty()) {
            binding.rideOrderItem.applyCommonWaiting()
            return
        }
        binding.rideOrderItem.setToRideResult(bids[0], acceptTimeout, driverBidAcceptListener)
        UiUtils.animateViewShake(binding.rideOrderItem)
    }

    private fun setRidePremiumBidsList(bids: List<DriverBid>) {
        if (!ridePremiumBidsEnabled) {
            return
        }
        if (bids.isEmpty()) {
            binding.ridePremiumOrderItem.applyCommonWaiting()
            return
        }
        binding.ridePremiumOrderItem.setToRideResult(bids[0], acceptTimeout, driverBidAcceptListener)
        UiUtils.animateViewShake(binding.ridePremiumOrderItem)
    }

    fun setPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
    }

    fun setOnBidClickListener(driverBidAcceptListener: ((DriverBid) -> Unit)? = null) {
        this.driverBidAcceptListener = driverBidAcceptListener
    }

    /**
     * The Triple is ordered taxi, ride, premium ride.
     */
    fun setBidsList(driversList: Triple<List<DriverBid>, List<DriverBid>, List<DriverBid>>) {
        setTaxiBidsList(driversList.first)
        setRideBidsList(driversList.second)
        setRidePremiumBidsList(driversList.third)
    }

    /**
     * Bids already on screen keep the timeout they were shown with.
     */
    fun setAcceptTimeout(acceptTimeout: Int) {
        this.acceptTimeout = acceptTimeout
    }

    fun setTaxiBidsEnabled(enabled: Boolean) {
        // Taxi has no enabled flag, so the hidden taxi item still receives bid updates.
        binding.taxiOrderItem.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setRideBidsEnabled(enabled: Boolean) {
        rideBidsEnabled = enabled
        binding.rideOrderItem.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun setRidePremiumBidsEnabled(enabled: Boolean) {
        ridePremiumBidsEnabled = enabled
        binding.ridePremiumOrderItem.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Width divided by height above this value switches to the horizontal row.
         */
        private const val DEFAULT_WINDOW_ASPECT_RATIO = 0.75

        /**
         * Each adapter maps one binding attribute onto the matching instance setter.
         */
        @JvmStatic
        @BindingAdapter("bind:driversList")
        fun setBidsList(
            view: OrderBidsGroup,
            driversList: Triple<List<DriverBid>, List<DriverBid>, List<DriverBid>>
        ) {
            view.setBidsList(driversList)
        }

        @JvmStatic
        @BindingAdapter("bind:paymentMethod")
        fun setPaymentMethod(view: OrderBidsGroup, paymentMethod: PaymentMethod) {
            view.setPaymentMethod(paymentMethod)
        }

        @JvmStatic
        @BindingAdapter("bind:bidAcceptClickListener")
        fun setBidAcceptClickListener(view: OrderBidsGroup, listener: (DriverBid) -> Unit) {
            view.setOnBidClickListener(listener)
        }

        @JvmStatic
        @BindingAdapter("bind:acceptTimeout")
        fun setAcceptTimeout(view: OrderBidsGroup, acceptTimeout: Int) {
            view.setAcceptTimeout(acceptTimeout)
        }

        @JvmStatic
        @BindingAdapter("bind:taxiBidsEnabled")
        fun setTaxiBidsEnabled(view: OrderBidsGroup, enabled: Boolean) {
            view.setTaxiBidsEnabled(enabled)
        }

        @JvmStatic
        @BindingAdapter("bind:rideBidsEnabled")
        fun setRidesBidsEnabled(view: OrderBidsGroup, enabled: Boolean) {
            view.setRideBidsEnabled(enabled)
        }

        @JvmStatic
        @BindingAdapter("bind:ridePremiumBidsEnabled")
        fun setRidesPremiumBidsEnabled(view: OrderBidsGroup, enabled: Boolean) {
            view.setRidePremiumBidsEnabled(enabled)
        }
    }
}
