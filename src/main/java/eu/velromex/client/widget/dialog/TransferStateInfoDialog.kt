/*
 * Shows the progress of creating a transfer in a dialog that cannot be cancelled, with three
 * states: a loading spinner, a success animation and a failure animation. The buttons change
 * meaning with each state. Callers switch states through showLoading, showSuccess and showError.
 * Each request is deferred in lifecycleScope until the fragment is resumed, and it cancels any
 * earlier pending request, so only the latest state is applied. currentState holds the applied
 * state and decides what the right button does.
 */
package eu.velromex.client.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import eu.velromex.client.R
import eu.velromex.client.databinding.DialogTransferSuccessInfoBinding
import eu.velromex.library.network.exceptions.TransferConflictException
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.dialog.BaseMessageDialogFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TransferStateInfoDialog(
    private val goToTransferAction: (() -> Unit)? = null,
    private val retryAction: (() -> Unit)? = null,
    private val dismissAction: (() -> Unit)? = null
) : BaseMessageDialogFragment() {

    private lateinit var binding: DialogTransferSuccessInfoBinding

    /**
     * Holds the coroutine of the latest state request, so that a newer request can cancel it
     * before it applies or reapplies its state.
     */
    private var lastStateUpdateJob: Job? = null
    /**
     * Starts as LOADING before setState has drawn anything, so right-button clicks do nothing
     * until a state is applied.
     */
    private var currentState: State = State.LOADING

    enum class State {
        LOADING,
        SUCCESS,
        ERROR
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogTransferSuccessInfoBinding.inflate(inflater, container, false)
        dialog!!.window?.setBackgroundDrawableResource(R.drawable.bg_white_rounded)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.leftBtn.setOnClickListener {
            ClickHelper.executeClickHandler("leftBtnClick") {
                // Only runs dismissAction. This handler does not dismiss the dialog itself.
                dismissAction?.invoke()
            }
        }

        binding.rightBtn.setOnClickListener {
            ClickHelper.executeClickHandler("rightBtnClick") {
                // The action follows the last applied state: SUCCESS opens the transfer and ERROR
                // retries. In LOADING the button is hidden, and the else branch ignores any stray
                // click.
                when (currentState) {
                    State.SUCCESS -> goToTransferAction?.invoke()
                    State.ERROR -> retryAction?.invoke()
                    else -> {}
                }
            }
        }
        setupDialog()
    }

    fun showLoading() {
        setStateWhenResumed(State.LOADING)
    }

    fun showSuccess() {
        setStateWhenResumed(State.SUCCESS)
    }

    /**
     * The error is optional. Only a TransferConflictException changes the error layout.
     */
    fun showError(error: Throwable? = null) {
        setStateWhenResumed(State.ERROR, error)
    }

    // Applies the state only while the dialog is resumed; a newer request replaces a pending one
    private fun setStateWhenResumed(state: State, error: Throwable? = null) {
        lastStateUpdateJob?.cancel()
        lastStateUpdateJob = lifecycleScope.launch {
            // repeatOnLifecycle runs the block again each time the fragment comes back to RESUMED,
            // so the same state is applied again after a pause. The job lasts until it is
            // cancelled or the lifecycle is destroyed.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                setState(state, error)
            }
        }
    }

    private fun setState(state: State, error: Throwable? = null) {
        // Recorded before the views change, so the right-button handler always sees the state now
        // on screen.
        currentState = state
        when (state) {
            State.LOADING -> {
                binding.run {
                    progressBar.visibility = View.VISIBLE
                    successLottie.visibility = View.GONE
                    failLottie.visibility = View.GONE
                    leftBtn.visibility = View.GONE
                    rightBtn.visibility = View.GONE
                    msgTv.text = getString(R.string.transfer_creation_waiting)
                }
            }

            State.SUCCESS -> {
                binding.run {
                    progressBar.visibility = View.GONE
                    successLottie.visibility = View.VISIBLE
                    failLottie.visibility = View.GONE
                    leftBtn.visibility = View.VISIBLE
                    rightBtn.visibility = View.VISIBLE
                    leftBtn.text = getString(R.string.ok)
                    rightBtn.text = getString(R.string.transfer_creation_go_to_transfer)
                    msgTv.text = getString(R.string.transfer_creation_success)
                }
            }

            State.ERROR -> {
                binding.run {
                    progressBar.visibility = View.GONE
                    successLottie.visibility = View.GONE
                    failLottie.visibility = View.VISIBLE
                    // For a conflict, only an OK button is shown and the right button is hidden,
                    // so no retry is offered. Any other error, including a null one, shows Cancel
                    // and Retry.
                    if (error is TransferConflictException) {
                        msgTv.text = getString(R.string.transfer_creation_error_conflict)
                        leftBtn.visibility = View.VISIBLE
                        rightBtn.visibility = View.GONE
                        leftBtn.text = getString(R.string.ok)
                    } else {
                        msgTv.text = getString(R.string.transfer_creation_error)
                        leftBtn.visibility = View.VISIBLE
                        rightBtn.visibility = View.VISIBLE
                        leftBtn.text = getString(R.string.cancel)
                        rightBtn.text = getString(R.string.retry_btn_msg)
                    }
                }
            }
        }
    }

    private fun setupDialog() {
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
            with(it.window!!) {
                this.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        // Also set on the fragment, which DialogFragment applies to its dialog, so the back key
        // cannot close it. Only the callbacks decide when it closes.
        isCancelable = false
    }
}
