/*
 * Shows a full-screen bottom sheet with the fare breakdown for one service category: distance,
 * time and initial tariffs, the estimated cost with any discount, extra-urban tax, minimum fare
 * and cancellation fee. Callers create it through newInstance, which packs every input into the
 * fragment's arguments bundle. The lazy properties read those arguments back on first access, so
 * they still resolve after the framework recreates the fragment. onCreateView inflates the
 * binding, and onViewCreated, which the framework calls afterwards, fills each row and shows or
 * hides the optional sections based on the data.
 */
package eu.velromex.client.widget.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogEstimatesInfoBinding
import eu.velromex.client.utils.formatTariffMinMax
import eu.velromex.client.utils.getTariffSpannedString
import eu.velromex.client.utils.setToDriverServiceType
import eu.velromex.library.repository.model.account.ServiceCategory
import eu.velromex.library.repository.model.order.DriversNearbyEstimates
import eu.velromex.library.repository.model.order.DriversNearbyTariff
import eu.velromex.library.repository.model.order.DriversNearbyTariffs
import eu.velromex.library.repository.model.payment.PaymentMethod
import eu.velromex.library.widget.dialog.BaseFullScreenBottomSheetDialogFragment

class EstimatesInfoDialogFragment : BaseFullScreenBottomSheetDialogFragment() {
    companion object {
        private const val ARG_DRIVER_SERVICE_TYPE = "ARG_DRIVER_SERVICE_TYPE"
        private const val ARG_ESTIMATES = "ARG_ESTIMATES"
        private const val ARG_TARIFFS = "ARG_TARIFFS"
        private const val ARG_DESTINATION_TARIFF = "ARG_DESTINATION_TARIFF"
        private const val ARG_TIME_TARIFF_PER_MINUTE = "ARG_TIME_TARIFF_PER_MINUTE"
        private const val ARG_PAYMENT_METHOD = "ARG_PAYMENT_METHOD"
        private const val ARG_IN_ORDER_ESTIMATES = "ARG_IN_ORDER_ESTIMATES"

        /**
         * Serializable models go in with putSerializable and flags with putBoolean, so a flag that
         * is absent later reads as false.
         */
        @JvmStatic
        fun newInstance(category: ServiceCategory, estimates: DriversNearbyEstimates, destinationTariff: Int,
                        tariffs: DriversNearbyTariffs, timeTariffPerMinute: Boolean, paymentMethod: PaymentMethod, inOrderEstimates: Boolean) =
            EstimatesInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DRIVER_SERVICE_TYPE, category)
                    putSerializable(ARG_ESTIMATES, estimates)
                    putSerializable(ARG_TARIFFS, tariffs)
                    putInt(ARG_DESTINATION_TARIFF, destinationTariff)
                    putBoolean(ARG_TIME_TARIFF_PER_MINUTE, timeTariffPerMinute)
                    putSerializable(ARG_PAYMENT_METHOD, paymentMethod)
                    putBoolean(ARG_IN_ORDER_ESTIMATES, inOrderEstimates)
                }
            }
    }

    private lateinit var binding: DialogEstimatesInfoBinding

    /**
     * API 33 and above use the typed getSerializable; older versions cast with as?, so a value of
     * the wrong type becomes null. Either way a missing value throws IllegalArgumentException on
     * first access, which happens in onViewCreated rather than at construction.
     */
    private val category: ServiceCategory by lazy {
        (if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARG_DRIVER_SERVICE_TYPE, ServiceCategory::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARG_DRIVER_SERVICE_TYPE) as? ServiceCategory
        }) ?: throw IllegalArgumentException("Argument $ARG_DRIVER_SERVICE_TYPE required")
    }

    private val estimates: DriversNearbyEstimates by lazy {
        (if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARG_ESTIMATES, DriversNearbyEstimates::class.java)
        } else {
            requireArguments().getSerializable(ARG_ESTIMATES) as? DriversNearbyEstimates
        }) ?: throw IllegalArgumentException("Argument $ARG_ESTIMATES required")
    }

    private val tariffs: DriversNearbyTariffs by lazy {
        (if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARG_TARIFFS, DriversNearbyTariffs::class.java)
        } else {
            requireArguments().getSerializable(ARG_TARIFFS) as? DriversNearbyTariffs
        }) ?: throw IllegalArgumentException("Argument $ARG_TARIFFS required")
    }

    /**
     * Tells how the incoming time tariff is expressed, which decides the unit conversion in
     * onViewCreated.
     */
    private val timeTariffPerMinute: Boolean by lazy { requireArguments().getBoolean(ARG_TIME_TARIFF_PER_MINUTE, false) }

    private val paymentMethod: PaymentMethod by lazy {
        (if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getSerializable(ARG_PAYMENT_METHOD, PaymentMethod::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable(ARG_PAYMENT_METHOD) as? PaymentMethod
        }) ?: throw IllegalArgumentException("Argument $ARG_PAYMENT_METHOD required")
    }

    private val inOrderEstimates: Boolean by lazy { requireArguments().getBoolean(ARG_IN_ORDER_ESTIMATES, false) }

    /**
     * Stores the binding in the lateinit field, so onViewCreated must not run before this method.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogEstimatesInfoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Whether a discount is shown depends only on the minimum estimate's discount, and that
        // one flag controls both the struck-through old price and the discount row.
        val hasDiscount = estimates.min.discount > 0
        val minDiscount = estimates.min.discount
        val maxDiscount = estimates.max.discount

        with (binding) {
            closeButton.setOnClickListener { dismiss() }

            // These when expressions have no else branch, so the compiler requires every category
            // to be covered here and in the colour, time-tariff and unit selections below.
            tvTitle.text = when (category) {
                ServiceCategory.Taxi -> getString(R.string.order_type_taxi)
                ServiceCategory.RideComfort -> getString(R.string.order_type_ride_comfort)
                ServiceCategory.RidePremium -> getString(R.string.order_type_ride_premium)
            }
            tvTitle.setTextColor(ContextCompat.getColor(requireContext(), when(category) {
                ServiceCategory.Taxi -> R.color.color_taxi
                ServiceCategory.RideComfort -> R.color.color_ride_comfort
                ServiceCategory.RidePremium -> R.color.color_ride_premium
            }))

            riveAnimation.setToDriverServiceType(category)

            tvDistancePrice.text = formatTariffMinMax(requireContext(), tariffs.distance.min, tariffs.distance.max)

            // Taxi always shows the time tariff per hour and the ride categories per minute. A
            // per-minute Taxi tariff of 0.5 to 0.8 is multiplied by 60, giving 30 to 48. A
            // per-hour ride tariff of 120 is divided by 60, giving 2.
            val timeTariff = when (category) {
                ServiceCategory.Taxi ->
                    if (timeTariffPerMinute)
                        tariffs.time.copy(min = tariffs.time.min * 60, max = tariffs.time.max * 60)
                    else
                        tariffs.time
                ServiceCategory.RideComfort,
                ServiceCategory.RidePremium ->
                    if (timeTariffPerMinute)
                        tariffs.time
                    else
                        tariffs.time.copy(min = tariffs.time.min / 60, max = tariffs.time.max / 60)
            }
            tvTimePrice.text = formatTariffMinMax(
                requireContext(),
                timeTariff.min,
                timeTariff.max
            )
            // This unit label has to match the conversion chosen above, so the two when
            // expressions must change together.
            tvTimeTariffUnit.text = when (category) {
                ServiceCategory.Taxi -> getString(R.string.pro_dialog_time_tariff_h)
                ServiceCategory.RideComfort, ServiceCategory.RidePremium -> getString(R.string.pro_dialog_time_tariff_min)
            }

            tvInitialTariff.text = formatTariffMinMax(
                requireContext(),
                tariffs.initial.min,
                tariffs.initial.max
            )
            // The headline estimate is the cost minus the discount at each end, so a cost of 100
            // with a discount of 15 shows 85.
            tvNewCostEstimate.text = DriversNearbyTariff(
                min = (estimates.min.cost - estimates.min.discount).toDouble(),
                max = (estimates.max.cost - estimates.max.discount).toDouble()
            ).getTariffSpannedString(requireContext())
            // The undiscounted range is drawn struck through and appears only when hasDiscount is
            // true.
            tvOldCostEstimate.text = formatTariffMinMax(
                requireContext(),
                estimates.min.cost.toDouble(),
                estimates.max.cost.toDouble(),
                strikethrough = true)
            tvOldCostEstimate.isVisible = hasDiscount
            // INVISIBLE rather than GONE keeps the cost block's space in the layout when the
            // formatted estimate is blank.
            layoutCostEstimate.visibility = if (tvNewCostEstimate.text.isNotBlank()) View.VISIBLE else View.INVISIBLE

            tvDiscount.text = formatTariffMinMax(
                requireContext(),
                minDiscount.toDouble(),
                maxDiscount.toDouble()
            )
            layoutDiscount.isVisible = hasDiscount

            val minExtraUrbanTax = estimates.min.extraUrbanTax
            val maxExtraUrbanTax = estimates.max.extraUrbanTax
            // The tax row appears only when both the minimum and maximum estimates carry an
            // extra-urban tax; if either is null, the row is removed with GONE.
            if (minExtraUrbanTax != null && maxExtraUrbanTax != null) {
                extraUrbanTaxLayout.visibility = View.VISIBLE
                tvExtraUrbanTax.text = formatTariffMinMax(
                    requireContext(),
                    minExtraUrbanTax,
                    estimates.max.extraUrbanTax
                )
            } else {
                extraUrbanTaxLayout.visibility = View.GONE
            }

            val minPrice = tariffs.minFare
            // Taxi never shows the minimum-fare row, whatever minFare holds.
            if (category == ServiceCategory.Taxi) {
                minPriceLayout.isVisible = false
            } else if (minPrice != null) {
                // The row is visible only when the maximum estimated cost exactly equals the
                // minimum fare, as a Double comparison. With minFare 5.0 and a max cost of 5, the
                // row shows.
                minPriceLayout.isVisible = estimates.max.cost.toDouble() == minPrice
                // The same value is passed as both bounds, so the row displays a single amount
                // instead of a range.
                tvMinPrice.text = formatTariffMinMax(requireContext(), minPrice, minPrice)
            }

            // A null cancel fee removes the row entirely; otherwise the fee is shown as a single
            // amount, the same way as the minimum fare.
            val cancelTax = tariffs.cancelFee
            if (cancelTax != null) {
                cancelTaxLayout.visibility = View.VISIBLE
                tvCancelTax.text = formatTariffMinMax(requireContext(), cancelTax, cancelTax)
            } else {
                cancelTaxLayout.visibility = View.GONE
            }
        }
    }
}
