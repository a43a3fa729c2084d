/*
 * Shows a blocking waiting dialog with a message and four dots that fade in one after another in
 * an endless loop. The cancel button runs the optional callback and then dismisses the dialog.
 * onCreateView creates the binding that onViewCreated and animateBalls use later, so they can only
 * run after it.
 */
package eu.velromex.client.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogSearchTaxiBinding
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment

class SearchTaxiDialogFragment(
    val message: String? = null,
    val callback: (() -> Unit)? = null
) : BaseMessageDialogFragment() {

    private lateinit var binding: DialogSearchTaxiBinding

    /**
     * Fade-in length of each ball in ms. The start offsets step by the same 500 ms, so each ball
     * starts as the previous one finishes and one round lasts 2000 ms.
     */
    private val DURATION_ANIMATE_BALL = 500L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSearchTaxiBinding.inflate(inflater, container, false)
        // The dialog!! call expects the fragment to be shown as a dialog. The rounded white
        // drawable replaces the window background.
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.msgTv.text = message
        binding.cancelBtn.setOnClickListener {
            // The click goes through ClickHelper under this key. The callback runs before dismiss.
            ClickHelper.executeClickHandler("SearchTaxiDialogFragment") {
                callback?.invoke()
                dismiss()
            }
        }
        animateBalls()
        setupDialog()

    }

    private fun setupDialog() {
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            with(it.window!!) {
                this.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // The flag is also set on the fragment, because DialogFragment keeps its own cancelable
        // setting for its dialog. With both set, the back key and outside touches cannot close it,
        // and only the cancel button does.
        isCancelable = false
    }

    /**
     * Each call builds fresh animations and replaces the ones attached to the four views.
     * Restarting from ball4's end listener therefore swaps the animations instead of stacking
     * them.
     */
    private fun animateBalls() {
        val ball1 = AlphaAnimation(0f, 1f)
        ball1.duration = DURATION_ANIMATE_BALL
        binding.ball1.animation = ball1

        val ball2 = AlphaAnimation(0f, 1f)
        ball2.duration = DURATION_ANIMATE_BALL
        // Offsets of 500, 1000 and 1500 ms light ball2, ball3 and ball4 in turn after ball1.
        ball2.startOffset = 500
        binding.ball2.animation = ball2

        val ball3 = AlphaAnimation(0f, 1f)
        ball3.duration = DURATION_ANIMATE_BALL
        ball3.startOffset = 1000
        binding.ball3.animation = ball3

        val ball4 = AlphaAnimation(0f, 1f)
        ball4.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Restart the whole sequence once the last ball has faded in
            override fun onAnimationEnd(animation: Animation) {
                animateBalls()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        ball4.duration = DURATION_ANIMATE_BALL
        ball4.startOffset = 1500
        binding.ball4.animation = ball4
    }
}
