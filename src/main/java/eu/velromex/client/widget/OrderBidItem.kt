package eu.velromex.client.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import eu.velromex.client.R
import eu.velromex.client.databinding.DriverBidItemBinding
import eu.velromex.client.databinding.DriverBidItemPremiumBinding
import eu.velromex.client.utils.CountDownTimerDecorator
import eu.velromex.client.utils.getCarTypeAndDetails
import eu.velromex.client.utils.getCostEstimateText
import eu.velromex.library.repository.model.order.DriverBid
import eu.velromex.library.utils.TimeUtils

/**
 * One category's slot in the drivers card: waiting for a driver, or the best bid with an accept
 * button that counts the accept timeout down; when it runs out the bid can no longer be accepted
 * and the slot waits again.
 */
class OrderBidItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val taxiBinding = DriverBidItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var rideBinding: DriverBidItemPremiumBinding? = null
    private var acceptTimer: CountDownTimerDecorator? = null

    init {
        applyCommonWaiting()
    }

    fun applyCommonWaiting() {
        acceptTimer?.cancel()
        acceptTimer = null
        rideBinding?.root?.visibility = View.GONE
        taxiBinding.root.visibility = View.VISIBLE
        taxiBinding.categoryTitle.setText(R.string.order_type_taxi)
        taxiBinding.waitingLayout.isVisible = true
        taxiBinding.resultLayout.isVisible = false
    }

    fun setToTaxiResult(bid: DriverBid, acceptTimeout: Int, listener: ((DriverBid) -> Unit)?) {
        rideBinding?.root?.visibility = View.GONE
        with(taxiBinding) {
            root.visibility = View.VISIBLE
            waitingLayout.isVisible = false
            resultLayout.isVisible = true
            driverNameTv.text = listOfNotNull(bid.driver.firstName, bid.driver.lastName).joinToString(" ")
            driverRating.text = bid.driver.rating?.let { String.format("%.1f", it) } ?: "-"
            makeModelPlateTv.text = bid.driver.getCarTypeAndDetails(context)
            timeTv.text = context.getString(R.string.pickup_time_minutes, TimeUtils.secondsToMinutes(bid.pickupTime).toString())
            estimatedPriceTv.text = bid.getCostEstimateText(context)
            startAcceptCountdown(acceptDriverButton, bid, acceptTimeout, listener)
        }
    }

    fun setToRideResult(bid: DriverBid, acceptTimeout: Int, listener: ((DriverBid) -> Unit)?) {
        taxiBinding.root.visibility = View.GONE
        val binding = rideBinding ?: DriverBidItemPremiumBinding.inflate(LayoutInflater.from(context), this, true)
            .also { rideBinding = it }
        with(binding) {
            root.visibility = View.VISIBLE
            driverType.text = bid.driver.getCarTypeAndDetails(context)
            driverNameTv.text = listOfNotNull(bid.driver.firstName, bid.driver.lastName).joinToString(" ")
            driverRating.text = bid.driver.rating?.let { String.format("%.1f", it) } ?: "-"
            makeModelPlateTv.text = bid.driver.vehicle?.let { "${it.make} ${it.model} • ${it.plateNumber}" }
            timeTv.text = context.getString(R.string.pickup_time_minutes, TimeUtils.secondsToMinutes(bid.pickupTime).toString())
            estimatedPriceTv.text = bid.getCostEstimateText(context)
            startAcceptCountdown(acceptDriverButton, bid, acceptTimeout, listener)
        }
    }

    private fun startAcceptCountdown(button: android.widget.Button, bid: DriverBid, acceptTimeout: Int, listener: ((DriverBid) -> Unit)?) {
        acceptTimer?.cancel()
        val label = context.getString(R.string.accept)
        button.text = "$label ($acceptTimeout)"
        button.setOnClickListener {
            acceptTimer?.cancel()
            acceptTimer = null
            listener?.invoke(bid)
        }
        acceptTimer = object : CountDownTimerDecorator(acceptTimeout * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                button.text = "$label (${(millisUntilFinished + 999) / 1000})"
            }

            override fun onFinish() {
                applyCommonWaiting()
            }
        }.also { it.start() }
    }

    override fun onDetachedFromWindow() {
        acceptTimer?.cancel()
        super.onDetachedFromWindow()
    }
}
