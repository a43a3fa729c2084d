package eu.velromex.library.widget

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat


class DigitEditText : AppCompatEditText {
    private var onBackPressListener: DigitEditTextBackListener? = null
    private var textWatcher: TextWatcher? = null
    private var keyListener: OnKeyListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // When the back button pressed, this method is firstly called.
        // event.getAction() == KeyEvent.ACTION_DOWN can be also called.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // If soft keyboard is visible, notify the back listener.
            val insets = ViewCompat.getRootWindowInsets(rootView)
            // Missing insets or a hidden keyboard means the listener is not told.
            val visible = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
            if (visible) {
                // Throws if no back listener was set while the keyboard is visible.
                onBackPressListener!!.onBackPressed()
            }
            // Do not call super.dispatchKeyEvent(event) for the back key.
            return false
        }
        // Non-back keys and back ACTION_DOWN go to the default
        // pre-IME handler.
        return super.onKeyPreIme(keyCode, event)
    }

    fun setOnBackPressListener(onBackPressListener: DigitEditTextBackListener) {
        this.onBackPressListener = onBackPressListener
    }

    fun addTextWatcher(textWatcher: TextWatcher) {
        addTextChangedListener(textWatcher)
        // Only the last watcher is remembered, so clearTextWatcher removes just that one; earlier
        // ones stay attached.
        this.textWatcher = textWatcher
    }

    fun clearTextWatcher() {
        removeTextChangedListener(textWatcher)
        textWatcher = null
    }

    fun addKeyListener(keyListener: OnKeyListener) {
        setOnKeyListener(keyListener)
        this.keyListener = keyListener
    }

    /**
     * Detaches whatever key listener is set, not only one added through addKeyListener.
     */
    fun clearKeyListener() {
        setOnKeyListener(null)
        keyListener = null
    }

    interface DigitEditTextBackListener {
        fun onBackPressed()
    }
}
