/*
 * Plays the device's default ringtone on a loop, with repeating vibration, for as long as this
 * unbound service is running. onCreate sets up the player, vibrator and audio manager once. Each
 * start command then calls setRingtonePlaying(true), while onDestroy and onTaskRemoved call it
 * with false. That method is the single place where sound and vibration start and stop, and it
 * prints any exception instead of throwing it.
 */
package com.brivevex.byon.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.IBinder
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings

class RingtoneService : Service() {
    lateinit var mediaPlayer: MediaPlayer
    lateinit var vibrator: Vibrator
    lateinit var audioManager: AudioManager

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()

        val ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // If the ringtone default URI comes back null, the system's default ringtone setting is
        // used instead.
        mediaPlayer = MediaPlayer.create(this, ringtoneUri ?: Settings.System.DEFAULT_RINGTONE_URI)
        vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback and vibration are stopped before release, since the player cannot be used once
        // released.
        setRingtonePlaying(false)
        mediaPlayer.release()
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        setRingtonePlaying(false)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        setRingtonePlaying(true)
        // The system does not recreate the service after killing it, so ringing does not resume on
        // its own.
        return START_NOT_STICKY
    }

    fun setRingtonePlaying(isPlaying: Boolean) {
        try {
            if (isPlaying) {
                mediaPlayer.isLooping = true
                mediaPlayer.start()

                // The sound has already started here, so silent mode only suppresses vibration.
                if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) return
                if (!vibrator.hasVibrator()) return
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Repeat index 0 loops the whole pattern until cancel is called.
                        vibrator.vibrate(VibrationEffect.createWaveform(vibratePattern, 0))
                    } else {
                        vibrator.vibrate(vibratePattern, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Stop playing the ringtone
                mediaPlayer.stop()
                vibrator.cancel()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        @JvmField
        val vibratePattern = longArrayOf(0, 1000, 1000)
    }
}
