/*
 * Loads six notification sounds into one SoundPool as soon as an instance is built and plays them
 * by type. The constructor runs loadSounds, which creates the pool and stores the sample ID
 * returned for each raw resource. playSound maps a SoundType to one of those stored IDs and plays
 * it. The companion keeps one shared instance, and any failure during playback is logged rather
 * than thrown.
 */
package eu.velromex.library.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import eu.velromex.library.R
import timber.log.Timber

class SoundNotification(val context: Context){

    // SOUNDPOOL
    private lateinit var soundPool: SoundPool

    private val volume: Float = 1.0f


    private var soundsLoaded: Boolean = false

    private var soundOrderReceived: Int = 0
    private var soundOrderCanceled: Int = 0
    private var soundChatReceived: Int = 0
    private var soundTransferCreated: Int = 0
    private var soundAirplaneDing: Int = 0
    private var soundAirplaneDong: Int = 0

    private fun initRecentAPISoundPool() {
        val audioAttributes = AudioAttributes.Builder()
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()

        // With this limit, at most three samples can sound at the same moment.
        soundPool = SoundPool.Builder()
            .setMaxStreams(3)
            .setAudioAttributes(audioAttributes)
            .build()
    }

    private fun initDeprecatedAPISoundPool() {
        @Suppress("DEPRECATION")
        soundPool = SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0)
    }

    init {
        // LOAD SOUNDS
        loadSounds()
    }

    private fun loadSounds() {
        // SOUNDPOOL
        initRecentAPISoundPool()

        // The listener is registered before any load call, so no completion is missed. It runs
        // once per sample, which means the flag turns true when the first of the six loads
        // finishes.
        soundPool.setOnLoadCompleteListener { _, _, _ ->
            soundsLoaded = true
        }
        // load returns a sample ID that play needs later. The loads run asynchronously, so the
        // sample may not be ready when the ID is returned.
        soundOrderReceived        = soundPool.load(context, R.raw.order_received, 1)
        soundOrderCanceled        = soundPool.load(context, R.raw.order_canceled, 1)
        soundChatReceived         = soundPool.load(context, R.raw.chat, 1)
        soundTransferCreated      = soundPool.load(context, R.raw.transfer_created, 1)
        soundAirplaneDing  = soundPool.load(context, R.raw.airplane_ding, 1)
        soundAirplaneDong  = soundPool.load(context, R.raw.airplane_dong, 1)
    }

    enum class SoundType {
        OrderReceived, OrderCanceled,
        Chat, TransferCreated,
        SystemDefault,

        AirplaneDing, AirplaneDong
    }

    companion object {

        private var instance: SoundNotification? = null

        /**
         * The instance is created only on the first call. Later calls return that same instance,
         * and the context they pass is ignored.
         */
        fun getInstance(context: Context): SoundNotification {
            if (instance == null) {
                instance = SoundNotification(context)
            }
            return instance!!
        }
    }

    // PUBLIC METHODS

    fun playSound(soundType: SoundType) {
        try {
            val sound = when (soundType) {
                SoundType.OrderReceived -> soundOrderReceived
                SoundType.OrderCanceled -> soundOrderCanceled
                SoundType.Chat -> soundChatReceived
                SoundType.TransferCreated -> soundTransferCreated
                // SystemDefault has no sample of its own and reuses the order-received sound.
                SoundType.SystemDefault -> soundOrderReceived
                SoundType.AirplaneDing -> soundAirplaneDing
                SoundType.AirplaneDong -> soundAirplaneDong
            }

            // Arguments in order: left and right volume 1.0, priority 1, loop 0 (play once, no
            // repeat), and rate 1f (normal speed).
            soundPool.play(sound, volume, volume, 1, 0, 1f)
        } catch (e: Exception) {
            Timber.e(e)
            Timber.e("[${Companion.javaClass.name}] error ${e.message}")
        }
    }
}
