/*
 * Helpers for Android views: finding a toolbar's navigation button, toggling shimmer placeholders,
 * attaching badges, building two styles of snackbar, showing or hiding the soft keyboard, short
 * click vibrations and watching keyboard visibility. The badge helpers chain together: the Context
 * overload styles a BadgeDrawable and passes it to the View overload. That overload attaches at
 * once or hands back a pending layout listener. BadgeInfo keeps both so safeDetachBadgeFromView
 * can undo either case. Both snackbar builders finish with addSwipeDismissBehavior, and the top
 * variant also keeps a pre-draw listener alive until the snackbar is dismissed.
 */
package eu.velromex.library.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.databinding.BindingAdapter
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import eu.velromex.library.R
import eu.velromex.library.widget.monthpicker.ResolutionHelper

object UiUtils {

    /*
    * Toolbar trick to get the navigation icon button
    * */
    fun Toolbar.getNavigationIconView(): View? {
        // findViewsWithText can only match by content description, so a toolbar without one gets
        // the placeholder "navigationIcon" just for the search; the first match is returned, or
        // null when no navigation button exists.
        val hadDescription = !TextUtils.isEmpty(navigationContentDescription)
        val description: CharSequence? = if (hadDescription) navigationContentDescription else "navigationIcon"
        navigationContentDescription = description

        val list = ArrayList<View>()
        findViewsWithText(list, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Only the placeholder is cleared, so a description the caller set beforehand stays
        // unchanged.
        if (!hadDescription)
            navigationContentDescription = null
        return list.firstOrNull()
    }

    @JvmStatic
    @BindingAdapter("bind:shimmer_show")
    fun setShimmerVisibility(shimmerLayout: ShimmerFrameLayout, show: Boolean) {
        // Visibility and the animation are switched together, so a hidden layout never keeps
        // shimmering and a shown one always animates.
        if (show) {
            shimmerLayout.visibility = View.VISIBLE
            shimmerLayout.startShimmer()
        } else {
            shimmerLayout.visibility = View.GONE
            shimmerLayout.stopShimmer()
        }
    }

    /**
     * listener is null when the badge was attached at once, and non-null while attachment waits
     * for the anchor's first layout.
     */
    data class BadgeInfo(
        val badgeDrawable: BadgeDrawable,
        val listener: ViewTreeObserver.OnGlobalLayoutListener?
    )

    @SuppressLint("UnsafeOptInUsageError")
    fun safeDetachBadgeFromView(anchorView: View, badgeInfo: BadgeInfo) {
        /**
         * Removing the listener as well stops a still-pending attach from firing after the badge
         * was detached.
         */
        BadgeUtils.detachBadgeDrawable(badgeInfo.badgeDrawable, anchorView)
        anchorView.viewTreeObserver.removeOnGlobalLayoutListener(badgeInfo.listener)
    }

    fun attachBadgeOnView(
        context: Context,
        view: View,
        options: ((BadgeDrawable) -> Unit)? = null
    ): BadgeInfo {
        // The defaults are applied first and options runs last, so callers can override the
        // 2-character limit, text style or red background.
        val badgeDrawable = BadgeDrawable.create(context)
        badgeDrawable.maxCharacterCount = 2
        badgeDrawable.setTextAppearance(R.style.TextAppearanceCustom_Badge)
        badgeDrawable.backgroundColor = ContextCompat.getColor(context, R.color.snackbar_red)
        options?.invoke(badgeDrawable)
        return BadgeInfo(badgeDrawable, attachBadgeOnView(view, badgeDrawable))
    }


    @SuppressLint("UnsafeOptInUsageError")
    fun attachBadgeOnView(
        view: View,
        badge: BadgeDrawable
    ): ViewTreeObserver.OnGlobalLayoutListener? = if (view.isLaidOut) {
        BadgeUtils.attachBadgeDrawable(badge, view)
        null
    } else {
        view.let { anchor ->
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    BadgeUtils.attachBadgeDrawable(badge, view)
                    // The listener removes itself after the first layout, so the badge is attached
                    // only once even though layouts keep happening.
                    anchor.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }.also {
                anchor.viewTreeObserver.addOnGlobalLayoutListener(it)
            }
        }
    }

    fun createTopNotificationSnackBar(
        context: Context,
        rootLayout: () -> View,
        message: String,
        backgroundColor: Int? = null,
        textColor: Int? = null,
        onClickAction: (() -> Unit)? = null
    ): Snackbar {
        // rootLayout is invoked exactly once, here, and the snackbar stays up for 5000 ms.
        val snackbar = Snackbar.make(rootLayout.invoke(), message, 5000)
        val snackbarView: View = snackbar.view
        val md = ContextCompat.getDrawable(context, R.drawable.transfer_snackbar_background)
        backgroundColor?.let { snackbar.setBackgroundTint(it) }
        snackbarView.background = md
        // Sets 16 dp of horizontal padding and no vertical padding.
        snackbar.view.setPadding(
            ResolutionHelper.transformDpToPx(16, context),
            0,
            ResolutionHelper.transformDpToPx(16, context),
            0
        )
        ViewCompat.setElevation(snackbar.view, 10f);
        // With an action, a tap anywhere on the bar runs it and dismisses, and an "open" button
        // also runs it; without one, the bar has no click handling at all.
        onClickAction?.let { action ->
            snackbar.view.setOnClickListener { action(); snackbar.dismiss() }
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.black))
            snackbar.setAction(context.getString(R.string.button_open)) {
                action()
            }
        }

        val textView = snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Long messages are cut to one line ending in an ellipsis; the text is black unless
        // textColor is given.
        textView.apply {
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(textColor ?: ContextCompat.getColor(context, R.color.black))
            this.typeface = ResourcesCompat.getFont(context, R.font.nunitosans_bold)
        }
        snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE
        addSwipeDismissBehavior(snackbar)
        // Before every frame the bar is moved to the top of its CoordinatorLayout with 16 dp side
        // margins and 4 dp below. runCatching swallows the cast failure when the parent is not a
        // CoordinatorLayout, and returning true lets drawing go on.
        val preDrawListener =
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    runCatching {
                        snackbar.view.updateLayoutParams<CoordinatorLayout.LayoutParams> {
                            gravity = Gravity.TOP
                            topMargin = 0
                            bottomMargin = ResolutionHelper.transformDpToPx(4, context)
                            leftMargin = ResolutionHelper.transformDpToPx(16, context)
                            rightMargin = ResolutionHelper.transformDpToPx(16, context)
                        }
                    }
                    return true
                }
            }
        snackbar.view.viewTreeObserver.addOnPreDrawListener(preDrawListener)
        // The pre-draw listener would otherwise keep running on the view's tree observer after the
        // bar is gone.
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                snackbar.view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        })
        return snackbar
    }

    /**
     * Show snack bar that contains 2 options. Message and open option
     * @param message The message that will be displayed.
     * @param bkgColorResId (Optional) Set the snack bar's background color resource through its resource id.
     * @param textColorResId (Optional) Set the message's text color resource through its resource id.
     * @param onClickAction The action run when the snack bar's content is clicked.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createSnackBarWithOpenOption(
        context: Context,
        layoutInflater: LayoutInflater,
        rootLayout: View,
        message: String,
        bkgColorResId: Int? = null,
        textColorResId: Int? = null,
        onClickAction: (() -> Unit)? = null
    ): Snackbar {
        // The custom layout carries the message and the open option, so the snackbar's own
        // background is made transparent to let the card show through.
        val snackbar =
            Snackbar.make(rootLayout, message, 5000) // Make a snack bar.
        val snackBarView = snackbar.view
        snackBarView.setBackgroundColor(getColor(context, R.color.transparent))

        // Throws ClassCastException if the snackbar view is not a SnackbarLayout.
        val snackBarLayout =
            snackBarView as Snackbar.SnackbarLayout // Get the layout of the snack bar.
        // Inflating with a null parent means the root's layout parameters from the XML are not
        // applied.
        val customView = layoutInflater.inflate(
            R.layout.transfer_snackbar_open_btn,
            null
        ) // Inflate the custom layout view.

        customView.findViewById<TextView>(R.id.msg).text = message // Set the message of the snack bar.

        // A single color is used for both the message and the open option.
        textColorResId?.let { // Set text color to text view if item color not null.
            customView.findViewById<TextView>(R.id.msg).setTextColor(getColor(context, it))
            customView.findViewById<TextView>(R.id.openOption).setTextColor(
                getColor(
                    context,
                    it
                )
            )
        }
        // The bar is dismissed on tap even when onClickAction is null.
        customView.setOnClickListener {
            onClickAction?.invoke()
            snackbar.dismiss()
        } // Set click listener on the custom view

        bkgColorResId?.let { // Set background color to the custom view.
            customView.findViewById<CardView>(R.id.banner_transfer_event)
                .setCardBackgroundColor(
                    getColor(
                        context,
                        it
                    )
                )
        }
        ViewCompat.setElevation(customView, 5f) // Set elevation to the custom view.
        snackbar.animationMode = BaseTransientBottomBar.ANIMATION_MODE_FADE


        addSwipeDismissBehavior(snackbar)
        snackBarLayout.setPadding(0, 0, 0, 0) // Set no padding to the snack bar view.
        // Index 0 puts the custom view ahead of the snackbar's default text and action views.
        snackBarLayout.addView(
            customView,
            0
        )// Set custom view to the view of the snack bar.
        return snackbar
    }


    private fun addSwipeDismissBehavior(snackbar: Snackbar) {
        // Every view may be swiped away in any direction; it starts fading at 10% of the swipe
        // distance and is fully faded by 60%.
        val behavior = object : BaseTransientBottomBar.Behavior() {
            override fun canSwipeDismissView(child: View): Boolean {
                return true
            }
        }.apply {
            setStartAlphaSwipeDistance(.1f)
            setEndAlphaSwipeDistance(.6f)
            setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
        }
        snackbar.behavior = behavior
    }

    /*
    * Utility method to get color independently from API version
    * */
    fun getColor(context: Context, colorResId: Int) = if (Build.VERSION.SDK_INT >= 23)
        /**
         * From API 23 the context's getColor is used; older versions fall back to
         * Resources.getColor.
         */
        context.getColor(colorResId)
    else
        context.resources.getColor(colorResId)

    // region =============== Show/Hide Keyboard ===============
    fun showKbd(act: AppCompatActivity) {
        // This only sets the window's requested keyboard state for when it next gains focus;
        // showSoftInput below asks for the keyboard directly.
        act.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    fun hideKbd(act: AppCompatActivity) {
        act.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun showKbd(context: Context?, view: View?) {
        // A null context is ignored; view is passed on as given.
        if (context === null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, 0)
    }


    /**
     * Returns the Boolean from hideSoftInputFromWindow; a view with no window token will not match
     * any window.
     */
    fun hideKbd(context: Context, view: View) =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                view.windowToken,
                0
            )

    /**
     * For callers that have a window token but no view.
     */
    fun hideKbd(context: Context, windowToken: IBinder) =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                windowToken,
                0
            )

    fun hideKbd(context: Context, view: View, receiveResultCallback: () -> Unit) =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(
                view.windowToken,
                0,
                object : ResultReceiver(null) {
                    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
                        receiveResultCallback.invoke()
                    }
                }
            )
    // endregion

    // region =============== Vibrator ===============
    fun vibrateClick(applicationContext: Context) {
        val vibrator = applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // On API 26+ this is a 10 ms one-shot at the default amplitude; older devices get a 30 ms
        // legacy vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val vibrationEffect =
                VibrationEffect.createOneShot(10L, -1)
            vibrator.vibrate(vibrationEffect)
        } else
            vibrator.vibrate(30L)
    }
    // endregion

    /**
     * Listens to keyboard status.
     */
    @SuppressLint("InlinedApi")
    fun addKeyboardListener(view: View, keyboardCallback: (Boolean) -> Unit) = with(view) {
        // The insets listener is installed at once only when the view is laid out with no layout
        // pending; otherwise doOnLayout installs it after the next layout. Either way it replaces
        // any earlier insets listener on the view.
        if (isLaidOut && !isLayoutRequested) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                keyboardCallback(insets.isVisible(WindowInsetsCompat.Type.ime())) //isKeyboard
                insets
            }
        } else {
            doOnLayout {
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    keyboardCallback(insets.isVisible(WindowInsetsCompat.Type.ime())) //isKeyboard
                    insets
                }
            }
        }
    }
}
