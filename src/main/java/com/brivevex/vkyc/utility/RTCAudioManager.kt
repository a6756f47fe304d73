/*
 * Keeps one shared controller for call audio routing. init binds the context and AudioManager.
 * startCall snapshots speaker, mic, SCO and mode, switches to communication mode and registers a
 * receiver for wired-plug and Bluetooth headset broadcasts. stopCall restores the snapshot once
 * the nesting count falls back to zero. startCall and every broadcast go through
 * updateAudioRoutes, which reconciles the available-route list with headset and telephony state,
 * may switch the route through setAudioRoute, and reports to the listener, so init and a listener
 * must both be set before a call starts.
 */
package com.brivevex.vkyc.utility

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brivevex.vkyc.interfaces.IRTCAudioRouteListener

/**
 * @constructor Creates RTCAudioManager object, this class is responsible to captured audio route event and update it to the caller object and manage it
 *
 */
class RTCAudioManager private constructor() {

    /**
     * Available audio output routes
     */
    enum class AudioRoute {
        /**
         * Device speakerphone
         */
        SPEAKER_PHONE,
        /**
         * Device wired headset
         */
        WIRED_HEADSET,
        /**
         * Device earpiece
         */
        EARPIECE,
        /**
         * External headset via bluetooth
         */
        BLUETOOTH
    }

    /**
     * Set by init; used to register and unregister the receiver and to query the package manager
     * for telephony.
     */
    private lateinit var context: Context

    private lateinit var audioManager: AudioManager

    /**
     * Nesting depth of startCall/stopCall pairs: state is snapshotted on the 0→1 step and restored
     * on the 1→0 step.
     */
    private var callCounter: Int = 0

    private var speakerSaveState: Boolean = false
    private var micSaveState: Boolean = false
    private var bluetoothSCOSaveState: Boolean = false
    /**
     * Replaced by the mode read in the first startCall; stopCall writes it back as the mode.
     */
    private var audioModeSaveState: Int = -2

    /**
     * Starts at the speaker, matching init, and is reset to it on each outermost startCall;
     * setAudioRoute treats a request equal to this as already done.
     */
    private var currentAudioRoute: AudioRoute = RTCAudioManager.AudioRoute.SPEAKER_PHONE
    /**
     * Only updateAudioRoutes adds or removes entries, and it is cleared only on an outermost
     * startCall, so entries survive stopCall until the next call.
     */
    private var audioRoutes: ArrayList<AudioRoute> = ArrayList()

    /**
     * One receiver object is reused so stopCall unregisters the same instance that startCall
     * registered.
     */
    private var wiredHeadsetReceiver: BroadcastReceiver = MyBroadcastReceiver()
    /**
     * Last known wired-headset state; Bluetooth broadcasts pass it on so they do not drop an
     * existing wired route.
     */
    private var hasHeadset: Boolean = false
    private lateinit var rtcAudioRouteListener: IRTCAudioRouteListener

    companion object {
        private val TAG: String = RTCAudioManager::class.java.simpleName

        /**
         * The singleton keeps a Context reference, which lint reports as a static-field leak; the
         * annotation silences that warning.
         */
        @SuppressLint("StaticFieldLeak")
        private var instance: RTCAudioManager? = null

        /**
         * Returns the shared instance, creating it on first use.
         *
         * @return The RTCAudioManager instance.
         */
        fun getInstance(): RTCAudioManager {
            // Created lazily; every later call returns the same object, so routes and saved state
            // persist between calls.
            if (instance == null) {
                instance = RTCAudioManager()
            }
            return instance!!
        }
    }

    /**
     * Stores the context and resets the audio routing to the speakerphone
     */
    fun init(context: Context) {
        this.context = context
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // reset routing
        audioManager.mode = AudioManager.MODE_NORMAL
        // Puts the hardware on the speaker with SCO off, agreeing with the initial
        // currentAudioRoute.
        setSpeakerphoneOn(true)
        setBluetoothSCO(false)
    }

    /**
     * Saves the current audio state, switches to communication mode and starts listening for headset changes
     */
    fun startCall() {
        Log.d(TAG, "startCall: $callCounter")
        if (callCounter == 0) {
            currentAudioRoute = AudioRoute.SPEAKER_PHONE
            audioRoutes.clear()
        }
        // The saved states are captured only by the first of nested calls. stopCall therefore
        // restores the values from before the first startCall.
        if (callCounter == 0) audioModeSaveState = audioManager.mode
        callCounter++

        // save current audio state
        if (callCounter == 1) {
            speakerSaveState = audioManager.isSpeakerphoneOn
            micSaveState = audioManager.isMicrophoneMute
            bluetoothSCOSaveState = audioManager.isBluetoothScoOn
        }

        // set audio manager config
        audioManager.requestAudioFocus(
            null,
            AudioManager.STREAM_VOICE_CALL,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
        setMicrophoneMute(false)

        // Seeds the route list from the AudioManager's own wired-headset flag, since no plug
        // broadcast has been received yet for this call.
        updateAudioRoutes(audioManager.isWiredHeadsetOn)

        val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        // Registered on each startCall; stopCall unregisters it only when the count reaches zero.
        context.registerReceiver(wiredHeadsetReceiver, filter)
    }

    private inner class MyBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without an action throws here instead of being ignored.
            val action = intent.action ?: throw NullPointerException()
            Log.d(TAG, "BroadcastReceiver.onReceive: action=$action")

            // wait before updating only when a bluetooth headset has just connected
            var needUpdate = false
            when (action) {
                BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED -> {
                    // Only a connect sets needUpdate; a disconnect falls through to the immediate
                    // update below, which removes BLUETOOTH if the profile no longer reports
                    // connected.
                    val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, 0)
                    when (state) {
                        BluetoothProfile.STATE_CONNECTED -> {
                            Log.d(TAG, "Bluetooth connected")
                            needUpdate = true
                        }
                        BluetoothProfile.STATE_DISCONNECTED -> {
                            Log.d(TAG, "Bluetooth disconnected")
                        }
                    }
                }
                // Only logged; this branch leaves needUpdate false, so it also leads to an
                // immediate update.
                BluetoothHeadset.ACTION_AUDIO_STATE_CHANGED -> {
                    val state = intent.getIntExtra(
                        BluetoothProfile.EXTRA_STATE,
                        BluetoothHeadset.STATE_AUDIO_DISCONNECTED
                    )
                    when (state) {
                        BluetoothHeadset.STATE_AUDIO_CONNECTED -> {
                            Log.d(TAG, "Audio connected")
                        }
                        BluetoothHeadset.STATE_AUDIO_DISCONNECTED -> {
                            Log.d(TAG, "Audio disconnected")
                        }
                    }
                }
                Intent.ACTION_HEADSET_PLUG -> {
                    // A value of 1 means plugged; every other value, including a missing extra,
                    // counts as unplugged.
                    val headsetState = intent.getIntExtra("state", 0)
                    Log.d(TAG, "Headset headsetState: $headsetState")
                    this@RTCAudioManager.hasHeadset = headsetState == 1
                }
            }
            if (needUpdate) {
                Log.d(TAG, "SLEEP")
                // Only a Bluetooth connect waits here, for 3000 ms, before the headset
                // profile state is read again. The update is posted with a delay, so the thread
                // that delivers the broadcast is not held.
                Handler(Looper.getMainLooper()).postDelayed({
                    Log.d(TAG, "WAKE")
                    // If stopCall brought the count to zero during the 3000 ms wait, the delayed
                    // update is dropped.
                    if (callCounter > 0) updateAudioRoutes(this@RTCAudioManager.hasHeadset)
                }, 3000)
                return
            }
            updateAudioRoutes(this@RTCAudioManager.hasHeadset)
        }
    }

    /**
     * Restores the saved audio state once the last call has stopped
     */
    fun stopCall() {
        // Decremented before the check, so only the stop that matches the outermost start restores
        // anything.
        callCounter--
        Log.d(TAG, "stopCall: $callCounter")

        if (callCounter == 0) {
            // One try covers all steps: the first exception is logged, and the steps after it are
            // skipped.
            try {
                // restore audio states
                setSpeakerphoneOn(speakerSaveState)
                setMicrophoneMute(micSaveState)
                setBluetoothSCO(bluetoothSCOSaveState)
                audioManager.mode = audioModeSaveState

                // set audio config to it's original state
                audioManager.abandonAudioFocus(null)
                this.context.unregisterReceiver(this.wiredHeadsetReceiver)
                Log.d("WebRTCAudioManager", "end stopCall")
            } catch (e: Exception) {
                Log.d("WebRTCAudioManager", "oops: " + e.message)
            }

        }
    }

    /**
     * Skips the write when the mute state already matches.
     */
    private fun setMicrophoneMute(on: Boolean) {
        if (audioManager.isMicrophoneMute == on) {
            return
        }
        audioManager.isMicrophoneMute = on
    }

    /**
     * Returns a copy, so setAudioRoute iterates a snapshot rather than the live list.
     */
    private fun getAvailableAudioRoutes(): List<AudioRoute> {
        return ArrayList(this.audioRoutes)
    }

    /**
     * False when the device has no Bluetooth adapter, when it is disabled, or when the headset
     * profile is not in the connected state.
     */
    private fun isBluetoothHeadsetConnected(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val connected =
            bluetoothAdapter != null && bluetoothAdapter.isEnabled && bluetoothAdapter.getProfileConnectionState(
                BluetoothProfile.HEADSET
            ) == BluetoothProfile.STATE_CONNECTED

        return connected
    }

    /**
     * Sets the listener and notifies it of the current audio route
     */
    fun setRTCAudioRouteListener(rtcAudioRouteListener: IRTCAudioRouteListener) {
        // Reports only the current route immediately; the route list reaches the listener at the
        // next change.
        this.rtcAudioRouteListener = rtcAudioRouteListener

        this.rtcAudioRouteListener.currentAudioRouteChanged(this.currentAudioRoute)
    }

    private fun updateAudioRoutes(hasWiredHeadset: Boolean) {
        this.hasHeadset = hasWiredHeadset

        val hasBluetoothHeadset = this.isBluetoothHeadsetConnected()

        Log.d(TAG, "hasBluetooth $hasBluetoothHeadset")
        Log.d(TAG, "isBluetoothScoOn: " + audioManager.isBluetoothScoOn)
        Log.d(TAG, "isBluetoothScoAvailableOffCall: ${audioManager.isBluetoothScoAvailableOffCall}")

        // Example: first call on a phone with telephony and a wired headset. The empty list gains
        // SPEAKER_PHONE, EARPIECE, then WIRED_HEADSET, which switches the route. The listener gets
        // currentAudioRouteChanged(WIRED_HEADSET), then audioRoutesChanged with those three
        // routes.
        var routesUpdated = false

        // speaker is always available
        if (!this.audioRoutes.contains(AudioRoute.SPEAKER_PHONE)) {
            this.audioRoutes.add(AudioRoute.SPEAKER_PHONE)
            routesUpdated = true
        }

        // earpiece is only offered on devices with telephony
        if (this.context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            if (!this.audioRoutes.contains(AudioRoute.EARPIECE)) {
                this.audioRoutes.add(AudioRoute.EARPIECE)
                routesUpdated = true
            }
        } else {
            if (this.audioRoutes.contains(AudioRoute.EARPIECE)) {
                this.audioRoutes.remove(AudioRoute.EARPIECE)
                routesUpdated = true
            }
        }

        // check if there's an actual headset connected
        if (hasWiredHeadset) {
            if (!this.audioRoutes.contains(AudioRoute.WIRED_HEADSET)) {
                this.audioRoutes.add(AudioRoute.WIRED_HEADSET)
                // The route is added before switching because setAudioRoute refuses routes not in
                // the list.
                this.setAudioRoute(AudioRoute.WIRED_HEADSET)
                routesUpdated = true
            }
        } else {
            if (this.audioRoutes.contains(AudioRoute.WIRED_HEADSET)) {
                this.audioRoutes.remove(AudioRoute.WIRED_HEADSET)
                // Falls back to the speaker only when the removed headset was the active route;
                // otherwise the current route is kept.
                if (this.currentAudioRoute == AudioRoute.WIRED_HEADSET) {
                    this.setAudioRoute(AudioRoute.SPEAKER_PHONE)
                }
                routesUpdated = true
            }
        }

        // check if there's a bluetooth headset connected
        if (hasBluetoothHeadset) {
            if (!this.audioRoutes.contains(AudioRoute.BLUETOOTH)) {
                this.audioRoutes.add(AudioRoute.BLUETOOTH)
                // A wired headset takes precedence: with both present, BLUETOOTH is listed but not
                // selected.
                if (!hasWiredHeadset) this.setAudioRoute(AudioRoute.BLUETOOTH)
                routesUpdated = true
            }
        } else {
            if (this.audioRoutes.contains(AudioRoute.BLUETOOTH)) {
                this.audioRoutes.remove(AudioRoute.BLUETOOTH)
                if (this.currentAudioRoute == AudioRoute.BLUETOOTH) {
                    this.setAudioRoute(AudioRoute.SPEAKER_PHONE)
                }
                routesUpdated = true
            }
        }

        for (route in this.audioRoutes) {
            Log.d(TAG, "Audio route: $route")
        }

        if (routesUpdated) {
            // The listener receives the live list, not a copy.
            this.rtcAudioRouteListener.audioRoutesChanged(this.audioRoutes)
        }
    }

    /**
     * Switches to the given audio route if it is available
     *
     * @return true if the route is set, false if it is not available
     */
    fun setAudioRoute(audioRoute: AudioRoute): Boolean {
        Log.d(TAG, "Setting audio route from: " + this.currentAudioRoute + " to: " + audioRoute)

        // Returns without touching the AudioManager or notifying the listener.
        if (audioRoute == this.currentAudioRoute) {
            Log.d("WebRTCAudioManager", "current aduio route is already set")
            return true
        }

        var requestedRouteAvailable = false

        for (route in this.getAvailableAudioRoutes()) {
            if (route == audioRoute) {
                requestedRouteAvailable = true
            }
        }

        if (!requestedRouteAvailable) {
            Log.d("WebRTCAudioManager", "requested audio route is not available")
            return false
        }

        // Each branch sets mode, speaker and SCO, then records the route; EARPIECE is the only
        // branch that uses MODE_IN_COMMUNICATION.
        when (audioRoute) {
            AudioRoute.WIRED_HEADSET -> {
                audioManager.mode = AudioManager.MODE_NORMAL
                this.setSpeakerphoneOn(false)
                this.setBluetoothSCO(false)
                this.currentAudioRoute = AudioRoute.WIRED_HEADSET
            }
            AudioRoute.SPEAKER_PHONE -> {
                audioManager.mode = AudioManager.MODE_NORMAL
                this.setSpeakerphoneOn(true)
                this.setBluetoothSCO(false)
                this.currentAudioRoute = AudioRoute.SPEAKER_PHONE
            }
            AudioRoute.BLUETOOTH -> {
                audioManager.mode = AudioManager.MODE_NORMAL
                this.setSpeakerphoneOn(false)
                this.setBluetoothSCO(true)
                this.currentAudioRoute = AudioRoute.BLUETOOTH
            }
            AudioRoute.EARPIECE -> {
                audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
                this.setSpeakerphoneOn(false)
                this.setBluetoothSCO(false)
                this.currentAudioRoute = AudioRoute.EARPIECE
            }
        }

        // Sent only after an actual switch, never for a refused or unchanged request.
        this.rtcAudioRouteListener.currentAudioRouteChanged(this.currentAudioRoute)

        return true
    }

    private fun setBluetoothSCO(on: Boolean) {
        // SCO is started or stopped on every call, even when already in that state; only the flag
        // write below is skipped when it already matches.
        if (on) {
            audioManager.startBluetoothSco()
        } else {
            audioManager.stopBluetoothSco()
        }

        if (audioManager.isBluetoothScoOn == on) {
            return
        }
        audioManager.isBluetoothScoOn = on
    }

    private fun setSpeakerphoneOn(on: Boolean) {
        // Skips the write when the speakerphone state already matches.
        if (audioManager.isSpeakerphoneOn == on) {
            return
        }
        audioManager.isSpeakerphoneOn = on
    }
}
