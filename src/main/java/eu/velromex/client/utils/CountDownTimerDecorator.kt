package eu.velromex.client.utils

import android.os.CountDownTimer

abstract class CountDownTimerDecorator(
    millisInFuture: Long,
    private val countDownInterval: Long
) {

    private var mCountDownTimer: CountDownTimer
    /**
     * Starts at the full duration, so resume() before any tick restarts from the beginning.
     */
    private var mLeftMillis: Long = millisInFuture
    private val mTotalMillis: Long = millisInFuture

    init {
        // Runs in init, so the timer exists before start(), cancel() or pause() can be called.
        mCountDownTimer = createTimer(millisInFuture, countDownInterval)
    }

    fun start(): CountDownTimer {
        // A timer rebuilt by resume() holds only the leftover time, so every start builds a fresh
        // timer of the full duration.
        mCountDownTimer.cancel()
        mCountDownTimer = createTimer(mTotalMillis, countDownInterval)
        return mCountDownTimer.start()
    }

    fun cancel() {
        mCountDownTimer.cancel()
    }

    fun pause() {
        // Identical to cancel(); only mLeftMillis, kept by onTick, lets resume() continue.
        mCountDownTimer.cancel()
    }

    fun resume() {
        // A new timer is built because a cancelled CountDownTimer restarts from its original
        // duration; remaining time can lag by up to one interval.
        mCountDownTimer = createTimer(mLeftMillis, countDownInterval)
        mCountDownTimer.start()
    }

    private fun createTimer(
        millisInFuture: Long,
        countDownInterval: Long
    ) = object : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Remember remaining time so resume() can continue from here
            mLeftMillis = millisUntilFinished
            this@CountDownTimerDecorator.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            this@CountDownTimerDecorator.onFinish()
        }
    }

    abstract fun onTick(millisUntilFinished: Long)
    abstract fun onFinish()

}
