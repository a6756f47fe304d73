/*
 * Foreground service that rings and vibrates for an incoming call. onCreate fetches the default
 * ringtone, the vibrator and the audio manager and, from Android O, promotes the service with the
 * shared notification. onStartCommand starts playback and onDestroy stops it, while removing the
 * app's task removes the call notification. The lateinit fields are set in onCreate, which the
 * system runs before onStartCommand and onDestroy.
 */
package com.brivevex.vkyc.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import com.brivevex.vkyc.constant.KycStaticData
import com.brivevex.vkyc.ui.BaseCallActivity
import io.ktor.util.KtorExperimentalAPI
import kotlinx.coroutines.ExperimentalCoroutinesApi

@KtorExperimentalAPI @ExperimentalCoroutinesApi
class NotificationService: Service() {

    companion object {
        private val TAG: String = NotificationService::class.java.simpleName
        /**
         * Waveform of no delay, vibrate 1000 ms, then pause 1000 ms; passing repeat index 0 below
         * loops the whole pattern until cancel is called.
         */
        private val VIBRATE_PATTERN: LongArray = longArrayOf(0, 1000, 1000)
    }

    private lateinit var context: Context
    private lateinit var ringtone: Ringtone
    private lateinit var vibrator: Vibrator
    private lateinit var audioManager: AudioManager

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
        vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Must follow startForegroundService promptly; 100 is the notification id, and
            // KycStaticData supplies the notification that is shown.
            startForeground(100, KycStaticData.notificationEx)
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        playRingtone(true)
        // The system does not restart the service if it is killed; ringing lasts until it is stopped.
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        playRingtone(false)
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        // Called when the user removes the app's task, for example by swiping it from recents.
        BaseCallActivity.removeNotification(applicationContext)
    }

    private fun playRingtone(isPlay: Boolean) {
        try {
            if (isPlay) {
                ringtone.play()
                // Silent mode skips only the vibration, because the ringtone has already started
                // above; vibrate and normal modes both vibrate.
                if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                    if (vibrator.hasVibrator()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 0))
                        } else {
                            // Pre-O overload that takes the same pattern and repeat index.
                            vibrator.vibrate(VIBRATE_PATTERN, 0)
                        }
                    }
                }
            } else {
                ringtone.stop()
                vibrator.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(TAG, "Play Ringtone $Unit")
        }
    }
}
