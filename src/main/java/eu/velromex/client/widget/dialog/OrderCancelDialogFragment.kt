/*
 * Shows a list of cancellation reasons, optionally with a highlighted fee notice, and reports the
 * user's choice. The reasons, fee and callbacks come through the constructor, not through
 * arguments. The adapter's item lambda dismisses the dialog and passes the chosen reason to
 * callbackPositive, while the cancel button dismisses and runs callbackNegative.
 */
package eu.velromex.client.widget.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import eu.velromex.client.R
import eu.velromex.client.adapter.OrderCancelReasonsAdapter
import eu.velromex.client.databinding.DialogOrderCancelBinding
import eu.velromex.library.widget.dialog.BaseDialogFragment

class OrderCancelDialogFragment(
    private var reasons: List<String>? = null,
    private val cancelFee: Double? = null,
    private val callbackPositive: ((String) -> Unit)? = null,
    private val callbackNegative: (() -> Unit)? = null
) : BaseDialogFragment() {

    lateinit var binding: DialogOrderCancelBinding

    /**
     * Built lazily on first access, when onViewCreated attaches it, from whatever reasons holds at
     * that moment.
     */
    private val cancelReasonsListAdapter: OrderCancelReasonsAdapter by lazy {
        OrderCancelReasonsAdapter(reasons) { reason ->
            dismiss()
            callbackPositive?.invoke(reason)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogOrderCancelBinding.inflate(layoutInflater, container, false)
            .also { binding ->
                dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)
            }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null or empty reasons request dismissal, but the setup below still runs.
        if (reasons.isNullOrEmpty()) dismiss()


        cancelFee?.let { fee ->
            binding.cancelFeeTv.run {
                isVisible = true

                // Builds three lines: the first text, the styled fee with its currency, then the
                // second text; for example, a fee of 12.5 gives " 12.50 " followed by the currency
                // string.
                text = SpannableStringBuilder().apply {
                    // Add first line
                    append(getString(R.string.cancel_dialog_cancel_fee_text_1))
                        .append("\n")

                    val relativeSizeSpan = RelativeSizeSpan(1.3f)
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val colorSpan = ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.red))

                    // start marks where the fee begins, right after the first line's newline.
                    val start = length

                    // format uses the default locale, so the decimal separator may be a comma.
                    colorSpan.let { colorSpan ->
                        append(" %.2f ".format(fee))
                            .append(getString(R.string.currency_ron))
                        // end is read after the amount and currency are appended, so the red span
                        // covers both.
                        val end = length
                        // With INCLUSIVE_EXCLUSIVE, text inserted at start takes the span and text
                        // appended at end does not.
                        setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    // Nothing is appended between these spans, so bold and the 1.3x size cover the
                    // same range as the colour.
                    boldSpan.let { boldSpan ->
                        val end = length
                        setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    relativeSizeSpan.let { sizeSpan ->
                        val end = length
                        setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    }

                    append("\n")
                        .append(getString(R.string.cancel_dialog_cancel_fee_text_2))
                }.let { SpannedString(it) }

            }

        } ?: run {
            // Without a fee, the notice is hidden entirely.
            binding.cancelFeeTv.isGone = true
        }

        // Dismissal is requested before the negative callback runs.
        binding.cancelBtn.setOnClickListener {
            dismiss()
            callbackNegative?.invoke()
        }

        binding.reasonsList.run {
            layoutManager = LinearLayoutManager(context)
            adapter = cancelReasonsListAdapter
        }
    }
}
