/*
 * Wraps Android's CountDownTimer so a countdown can be paused and resumed. Each tick of the inner
 * timer stores the remaining time in mLeftMillis, and resume() starts a new timer from that value.
 * Ticks and the finish event go on to the abstract onTick and onFinish, and the first tick after a
 * start can be dropped. start() restarts from the full duration, while cancel() and finishing
 * clear isStarted and re-arm the drop-first-tick flag.
 */
package eu.velromex.library.utils

import android.os.CountDownTimer

abstract class CountDownTimerDecorator(millisInFuture: Long, private val countDownInterval: Long, private val ignoreInitialStartTick: Boolean = false) {
    var isStarted = false
        private set
    internal var mLeftMillis = millisInFuture
    private val mTotalMillis = millisInFuture
    private var mCountDownTimer: CountDownTimer

    init {
        mCountDownTimer = createTimer(millisInFuture, countDownInterval)
    }

    /**
     * False only when ignoreInitialStartTick is set. The first inner tick sets it to true and is
     * swallowed, and it stays true across pause and resume until a reset.
     */
    internal var firstTickIgnored: Boolean = !ignoreInitialStartTick

    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()

    fun start() {
        // A timer rebuilt by resume() holds only the leftover time, so every start builds a fresh
        // timer of the full duration.
        mCountDownTimer.cancel()
        mLeftMillis = mTotalMillis
        mCountDownTimer = createTimer(mTotalMillis, countDownInterval)
        mCountDownTimer.start()
        isStarted = true
    }

    fun cancel() {
        mCountDownTimer.cancel()
        mLeftMillis = mTotalMillis
        resetTimerToDefaultValues()
    }

    /**
     * Leaves mLeftMillis and isStarted unchanged, so a later resume() continues from the last
     * tick's remaining time.
     */
    fun pause() {
        mCountDownTimer.cancel()
    }

    fun resume() {
        mCountDownTimer = createTimer(mLeftMillis, countDownInterval)
        mCountDownTimer.start()
    }

    internal fun resetTimerToDefaultValues() {
        isStarted = false
        firstTickIgnored = !ignoreInitialStartTick
    }

    private inner class MyTimerClass internal constructor(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            mLeftMillis = millisUntilFinished
            if (!firstTickIgnored) {
                firstTickIgnored = true
                return
            }
            this@CountDownTimerDecorator.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            // The subclass's onFinish runs before the reset, so isStarted is still true inside it.
            this@CountDownTimerDecorator.onFinish()
            resetTimerToDefaultValues()
        }
    }

    private fun createTimer(millisInFuture: Long, countDownInterval: Long): CountDownTimer {
        return MyTimerClass(millisInFuture, countDownInterval)
    }
}
