/*
 * Shows the details of one past order and lets the user review it, download its invoice or email
 * support about it. Navigation arguments carry the order and where the screen was opened from.
 * onCreateView hands these, plus the activity-scoped MainViewModel, to OrderDetailsViewModel
 * before data binding attaches it to the layout. onViewCreated subscribes to the view model's
 * orderDetailsSubject, starts live fare updates and, once the map view has been laid out, requests
 * a static map sized to that view. Each state arriving on the subject becomes a dialog, a map
 * image load or a return to the previous screen.
 */
package eu.velromex.client.main.menu.ordershistory.details

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import eu.velromex.client.BaseFragment
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentOrderDetailsBinding
import eu.velromex.client.main.MainActivity
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.di.VelroMexLibrary
import eu.velromex.library.repository.model.history.OrderHistoryItem
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.usecase.usecases.ClientAccountUseCase
import eu.velromex.library.utils.OnBackPressed
import eu.velromex.library.utils.SystemUtils
import eu.velromex.library.utils.TimeUtils
import timber.log.Timber

/**
 * Also implements OnBackPressed, so the host can ask this screen whether to swallow a back press.
 */
class OrderDetailsFragment : BaseFragment(), OnBackPressed {

  private lateinit var binding: FragmentOrderDetailsBinding
  /**
   * Carries the order item and its ReviewSource; both are read again later, not only copied into
   * the view model.
   */
  private val args: OrderDetailsFragmentArgs by navArgs()
  /**
   * Scoped to the activity, so the view model receives the same MainViewModel instance the
   * activity's other screens use.
   */
  private val mainViewModel: MainViewModel by activityViewModels()

  /**
   * Fetched once when the fragment is constructed; it is only read when the support email is
   * built.
   */
  private val accountInteractor: ClientAccountUseCase = VelroMexLibrary.getClientAccountInteractor()
  val viewModel: OrderDetailsViewModel by viewModels()

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {

    // These assignments run before createBinding, so the layout bound to viewModel already sees
    // the source and the order when it first evaluates.
    viewModel.mainViewModel = mainViewModel
    viewModel.reviewSource.set(args.sourceType)
    viewModel.orderHistoryItem.set(args.orderItem)
    // Only SIDE_MENU and END_OF_TRIP change the action bar title; any other source keeps the title
    // already shown.
    when (args.sourceType) {
      ReviewSource.SIDE_MENU ->
          (activity as? AppCompatActivity)?.supportActionBar?.title =
              getString(R.string.order_details)
      ReviewSource.END_OF_TRIP ->
          (activity as? AppCompatActivity)?.supportActionBar?.title =
              getString(R.string.review_last_trip)
      else -> ""
    }
    return createBinding(inflater, container)
  }

  private fun createBinding(inflater: LayoutInflater, container: ViewGroup?): View {
    binding = FragmentOrderDetailsBinding.inflate(inflater, container, false)
    binding.viewModel = viewModel
    // Ties the layout's observable bindings to the view's lifecycle rather than the fragment's.
    binding.lifecycleOwner = viewLifecycleOwner
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Show the order time as toolbar subtitle
    (activity as MainActivity).toolbar.subtitle = TimeUtils.getFormattedTime(args.orderItem.timeStamp)

    // Init loader for waiting dialog
    listenForWaitingDialog(viewModel)
    // Start observing data sources
    startListenForOrderStatus()
    // Started after startListenForOrderStatus has subscribed, so SHOW_FARE_UPDATE states already
    // have an observer.
    viewModel.listenToLiveFareUpdate()

    // The view's width and height are zero until the first layout, so the map size is computed in
    // a one-shot layout listener.
    binding.mapImageView.viewTreeObserver?.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
          override fun onGlobalLayout() {
            // Removed first so that later layout passes do not request the map again.
            binding.mapImageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val r = resources
            val px = 1 * r.displayMetrics.density

            // Density is truncated to a whole number, so 2.75 becomes 2 and a 1080 px wide view
            // counts as 540 dp (with scale=2 the image then has the view's own pixels); a density
            // below 1 counts as 1, so the division below never divides by zero.
            val screenDensity = px.toInt().coerceAtLeast(1)

            // Example: a 2160 x 900 px view at density 3 gives viewHeightDp 720 and widthDp 300.
            // The cap below then turns these into 640 and 300 * 640 / 720 = 266 in integer math.
            var viewHeightDp = binding.mapImageView.width / screenDensity
            var widthDp = binding.mapImageView.height / screenDensity

            // cap the view width at 640 dp, scaling the height to match
            if (viewHeightDp > 640) {
              // Multiplying before dividing keeps the precision that integer division would lose
              // in the other order.
              widthDp = widthDp * 640 / viewHeightDp
              viewHeightDp = 640
            }
            // The map image itself is loaded when a WAY_POINTS_URL state arrives on
            // orderDetailsSubject.
            viewModel.getStaticMapUrl(viewHeightDp, widthDp)
          }
        })

    binding.downloadInvoiceBtn.setOnClickListener {
      // The order is read from the view model here, while the email below uses args.orderItem; a
      // null order passes a null URL to openDocument.
      val order = viewModel.orderHistoryItem.get() as OrderHistoryItem?
      openDocument(order?.invoiceUrl)
    }

    binding.reportIssueBtn.setOnClickListener {
      // Any exception while building or starting the intent, such as no app handling mailto, is
      // only printed.
      try {
        val details = accountInteractor.clientDetails
        val emailIntent = Intent(Intent.ACTION_VIEW)
        val data = Uri.parse("mailto:")
        emailIntent.data = data
        // The recipient goes in EXTRA_EMAIL as an array; the mailto URI itself carries no address.
        emailIntent.putExtra(
            Intent.EXTRA_EMAIL,
            arrayOf(ContextCompat.getString(requireContext(), R.string.support_email)))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            "Formular contact " +
                SystemUtils.getApplicationName(requireContext()) +
                " android")
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Nume: " +
                details.firstName +
                " " +
                details.lastName +
                " \nTelefon: " +
                details.phone +
                " \nEmail: " +
                details.email +
                " \nComanda: #" +
                args.orderItem.orderId +
                " \nData: " +
                TimeUtils.getFormattedDateTime(args.orderItem.timeStamp * 1000L, true) +
                " \n\n\n")
        startActivity(emailIntent)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    (activity as MainActivity).toolbar.subtitle = ""
  }

  /**
   * Handles Back button pressed from this [OrderDetailsFragment].
   *
   * When opened from [ReviewSource.END_OF_TRIP], an info dialog asking for a review is shown and
   * the event is consumed.
   *
   * @return True if the Back event was consumed, false otherwise.
   */
  override fun onBackPressed(): Boolean {
    // Consume the back event if the source of review is END_OF_TRIP
    return if (args.sourceType == ReviewSource.END_OF_TRIP) {
      // No navigation back on review upon end of order, show alert dialog
      DialogUtil.showInfoDialog(
          title = "",
          msg = getString(R.string.please_give_a_review),
          fm = parentFragmentManager)
      return true
    } else false
  }

  /** Subscribes observers for specific [OrderReviewState]. */
  private fun startListenForOrderStatus() {
    // Clearing first disposes earlier subscriptions, so the retry in the error handler, which
    // calls this method again, does not leave two observers.
    compositeDisposable.clear()
    compositeDisposable.add(
        viewModel
            .orderDetailsSubject
            .subscribe(
                { pair: Pair<OrderReviewState?, Any?> ->
                  when (pair.first) {
                    OrderReviewState.REVIEW_SUCCESS -> {
                      // The flag is stored only when the success payload is the Boolean true; any
                      // other payload just pops back.
                      if (pair.second as? Boolean == true) SharedPrefsKey.storage.putBoolean(
                          "cashless_order_completed",
                          true)
                      // Leaves through the nav controller, so the END_OF_TRIP block in
                      // onBackPressed does not stop it.
                      findNavControllerSafely()?.popBackStack()
                    }
                    // The payload is the error message; the cast throws if anything other than a
                    // String arrives.
                    OrderReviewState.REVIEW_ERROR ->
                        DialogUtil.showInfoDialog(
                            msg = pair.second as String, fm = parentFragmentManager)
                    OrderReviewState.RATING_NOT_VALID ->
                        DialogUtil.showInfoDialog(
                            msg = getString(R.string.err_rating), fm = parentFragmentManager)
                    // The owed-difference, cash and fare-update states all carry a Double amount,
                    // which is shown through formatSpannedCostMessage.
                    OrderReviewState.SHOW_OWED_DIFFERENCE ->
                        DialogUtil.showInfoDialog(
                            spannedMsg =
                                formatSpannedCostMessage(
                                    R.string.remaining_order_cost, pair.second as Double),
                            fm = parentFragmentManager)
                    OrderReviewState.SHOW_OWED_CASH_MONEY -> {
                      DialogUtil.showInfoDialog(
                          spannedMsg =
                              formatSpannedCostMessage(
                                  R.string.ride_order_cost, pair.second as Double),
                          fm = parentFragmentManager)
                    }
                    OrderReviewState.WAY_POINTS_URL ->
                        Glide.with(this@OrderDetailsFragment)
                            .load((pair.second as String) + getString(R.string.maps_static_key))
                            .listener(
                                object : RequestListener<Drawable> {
                                  override fun onLoadFailed(
                                      e: GlideException?,
                                      model: Any?,
                                      target: Target<Drawable>,
                                      isFirstResource: Boolean
                                  ): Boolean {
                                    // Returning false from either callback lets Glide handle the
                                    // target as usual; mapLoadEnded only learns whether loading
                                    // succeeded.
                                    viewModel.mapLoadEnded(false)
                                    return false
                                  }

                                  override fun onResourceReady(
                                      resource: Drawable,
                                      model: Any,
                                      target: Target<Drawable>?,
                                      dataSource: DataSource,
                                      isFirstResource: Boolean
                                  ): Boolean {
                                    viewModel.mapLoadEnded(true)
                                    return false
                                  }
                                })
                            .into(binding.mapImageView)
                    OrderReviewState.SHOW_FARE_UPDATE -> {
                      DialogUtil.showInfoDialog(
                          spannedMsg =
                              formatSpannedCostMessage(
                                  R.string.order_trip_fare_updated, pair.second as Double),
                          fm = parentFragmentManager)
                    }
                    else -> {
                      /* Do nothing */
                    }
                  }
                }) { startListenForOrderStatus() })
  }

  /**
   * Formats a message followed by a bolded price and currency, for use inside an info dialog.
   *
   * @param stringResourceId : The string resource used as message for the dialog.
   * @param price : The amount shown in bold after the message.
   * @return A [SpannedString] representing the formatted message.
   */
  private fun formatSpannedCostMessage(stringResourceId: Int, price: Double): SpannedString {
    val spannable = SpannableStringBuilder()
    spannable.append(getString(stringResourceId))
    spannable.append("\n")
    val bold = StyleSpan(Typeface.BOLD)
    val boldStart = spannable.length
    spannable.append(String.format("%.2f", price))
    spannable.append(" ")
    spannable.append(getString(R.string.currency_ron))
    // Example: for price 12.5, the text "12.50 " plus the currency is appended after the newline,
    // and only that part is bold. String.format uses the default locale, so the decimal separator
    // may be a comma.
    spannable.setSpan(bold, boldStart, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    // Returns an immutable copy of the builder's text and spans.
    return SpannedString(spannable)
  }

  private fun openDocument(invoiceUrl: String?) {
    try {
      // Opens the invoice URL with whichever app handles it; any failure, such as no handler, is
      // logged through Timber and nothing else happens.
      val intentView = Intent(Intent.ACTION_VIEW, Uri.parse(invoiceUrl))
      startActivity(intentView)
    } catch (e: java.lang.Exception) {
      Timber.e(e)
    }
  }
}
