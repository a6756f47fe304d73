/*
 * Runs the client side of a Janus video-call session inside an activity that concrete call screens
 * extend. Once permissions are granted, initConfig builds the peer connection, the surface
 * renderers, the signalling socket and the audio routing, then opens a Janus session. Each Janus
 * request carries a random transaction id, and its callback is kept in transactions under that id.
 * A successful create attaches the videocall plugin, and a successful attach registers the user,
 * so each step starts only after the previous reply. Countdown timers for calling, hang-up and
 * session refresh are created and cancelled on mHandler's thread, and onDestroyAll tears
 * everything down.
 */
package com.brivevex.vkyc.ui

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.util.Log
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.brivevex.vkyc.constant.KycStaticData
import com.brivevex.vkyc.handler.ExceptionHandler
import com.brivevex.vkyc.interfaces.IApiListener
import com.brivevex.vkyc.interfaces.IConnectionListener
import com.brivevex.vkyc.interfaces.IJanusHandleEventListener
import com.brivevex.vkyc.interfaces.IJanusRTCEventListener
import com.brivevex.vkyc.interfaces.IJanusTransactionEventListener
import com.brivevex.vkyc.interfaces.IRTCAudioRouteListener
import com.brivevex.vkyc.interfaces.ISignallingClientEventListener
import com.brivevex.vkyc.interfaces.IViewListener
import com.brivevex.vkyc.model.JanusHandle
import com.brivevex.vkyc.model.JanusTransaction
import com.brivevex.vkyc.services.NotificationService
import com.brivevex.vkyc.utility.RTCAudioManager
import com.brivevex.vkyc.utility.RTCClient
import com.brivevex.vkyc.utility.SignallingClient
import com.dortaria.greatbase.shutil.SHLog
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession
import com.norlanix.brivevex.mbanking2.net.SetupWS
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult

import io.ktor.util.KtorExperimentalAPI

import java.math.BigInteger
import java.util.Random
import java.util.concurrent.ConcurrentHashMap

import kotlin.jvm.JvmStatic

import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.RtpReceiver
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoTrack

/**
 * Subclasses supply the offer, answer, trickle, recording and disconnect steps. They must also
 * assign mVGLSurfaceViewRemote and mVGLSurfaceViewLocal before initConfig runs, because it renders
 * into both.
 */
@ExperimentalCoroutinesApi
@KtorExperimentalAPI
abstract class BaseCallActivity : AppCompatActivity(), IJanusRTCEventListener, IRTCAudioRouteListener,
    ISignallingClientEventListener, IViewListener {
    /* create all variable for connection setup */
    lateinit var signallingClient: SignallingClient     // to create websocket
    lateinit var rtcClient: RTCClient   // to create peer connection
    lateinit var mHandler: Handler
    lateinit var audioManager: RTCAudioManager  // manage speaker

    /**
     * Null until onAddStream sees the first remote stream, and it stays null for a call that ends
     * before then.
     */
    var remoteVideoTrack: VideoTrack? = null
    /**
     * Written from the ICE callbacks and read by keepAlive. No keepalive is sent while this is
     * false, but the 30 s loop keeps rescheduling itself.
     */
    var isPeerConnectionConnected = false
    var isCallingTimeOut = false

    /**
     * Set from the attach reply. Until then callHangUp sends its message without a handle_id.
     */
    var handleId: BigInteger? = null
    /**
     * Set from the create reply. Every later request (attach, register, keepalive, hangup) copies
     * it, so none of them may be sent before the session exists.
     */
    var mSessionId: BigInteger? = null
    /**
     * Each timer is created and cancelled only inside mHandler.post blocks. A stop followed by a
     * start therefore runs in queue order, and a new timer never gets cancelled by an older stop
     * request.
     */
    private var callCountDownTimer: CountDownTimer? = null
    var hangUpCountDownTimer: CountDownTimer? = null
    var countDownTimer: CountDownTimer? = null
    var wasInit = false
    var route: RTCAudioManager.AudioRoute = RTCAudioManager.AudioRoute.SPEAKER_PHONE
    var isFrontCameraActive = true

    /* create an instance interface of IJanusRTCEventListener */
    var delegate: IJanusRTCEventListener? = null

    /**
     * Starts only after the create reply arrives, and reposts itself every 30000 ms until
     * onDestroyAll removes it. For example, a 5-minute call queues about 10 runs.
     */
    private val fireKeepAlive: Runnable = object : Runnable {
        override fun run() {
            keepAlive()
            mHandler.postDelayed(this, 30000L)
        }
    }
    var isInitConfig = false

    /**
     * Sends each locally created SDP straight to the signalling client. The other three callbacks
     * ignore failures and set-success events.
     */
    val sdpObserver: SdpObserver = object : SdpObserver {
        override fun onCreateSuccess(sessionDescription: SessionDescription?) {
            signallingClient.send(sessionDescription)
        }

        override fun onCreateFailure(s: String?) {}

        override fun onSetSuccess() {}

        override fun onSetFailure(s: String?) {}
    }

    /**
     * Keyed by the same 12-character transaction id that goes into the request, so each callback
     * matches the reply carrying that id.
     */
    val transactions: ConcurrentHashMap<String, JanusTransaction> = ConcurrentHashMap()
    /**
     * Holds each attached plugin handle under its numeric handle id from the attach reply.
     */
    val handles: ConcurrentHashMap<BigInteger, JanusHandle> = ConcurrentHashMap()

    lateinit var mVGLSurfaceViewRemote: SurfaceViewRenderer
    lateinit var mVGLSurfaceViewLocal: SurfaceViewRenderer

    companion object {

        private val TAG = BaseCallActivity::class.java.simpleName

        /**
         * Static, so it is shared by every instance and outlives any single activity. Calls
         * through it are null-safe, so nothing is reported when it is unset.
         */
        @JvmStatic
        var connectionListener: IConnectionListener? = null

        private const val NOTIFICATION_ID = 100
        /**
         * Stops NotificationService and cancels notification id 100. It needs only a Context, so
         * it can be called without an activity instance.
         */
        @JvmStatic
        fun removeNotification(context: Context) {
            // stop notification service
            val intent = Intent(context, NotificationService::class.java)
            context.stopService(intent)
            // cancel notification
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(NOTIFICATION_ID)
        }
        /* define permission for calling vkyc */
        const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        const val AUDIO_PERMISSION = Manifest.permission.RECORD_AUDIO
        const val MODIFY_AUDIO_PERMISSION = Manifest.permission.MODIFY_AUDIO_SETTINGS
        const val BLUETOOTH_PERMISSION = Manifest.permission.BLUETOOTH
        const val ALL_PERMISSION_REQUEST_CODE = 1
        const val SERVER_ERROR_CODE = -3

        /* define timeout */
        const val CALLING_TIMEOUT = 60 * 1000
        /**
         * 20000 ms. Only stopDisconnectTimer touches the hang-up timer here; it is started
         * elsewhere.
         */
        const val HANGUP_TIMEOUT = 20 * 1000
        /**
         * 540000 ms, that is 9 minutes between session-info refresh calls.
         */
        const val SESSION_TIMEOUT = 540 * 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created on the thread that runs onCreate, so every post and every CountDownTimer built
        // inside a post runs on that thread's looper.
        mHandler = Handler()
        // add exception handler if something wrong / exception in project
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(this))
    }

    override fun onResume() {
        super.onResume()
        // FLAG_SECURE blocks screenshots and the recents preview. It is removed while the activity
        // is in the foreground.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onPause() {
        super.onPause()
        // Set again when the activity leaves the foreground, so the task thumbnail in the
        // recent-apps list hides the call view.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
    }

    /**
     * Left empty so the back button cannot leave an active call.
     */
    override fun onBackPressed() {}

    /* Start the call setup once all permissions are granted */
    fun onGrantedPermission(isIncomingCall: Boolean) {
        // Incoming calls go straight to setup. Outgoing calls may first need a guid fetch.
        if (isIncomingCall) {
            initConfig(true)
        } else {
            // The flag is cleared before the fetch, so only the first outgoing call after login
            // waits for getGuid. Later calls call initConfig at once.
            if (KycStaticData.isAfterLogin) {
                KycStaticData.isAfterLogin = false
                KycStaticData.eventListener.getGuid(this, object : IApiListener {
                    override fun onSuccess(planResponse: String, isSuccess: Boolean) {
                        initConfig(false)
                    }
                })
            } else {
                initConfig(false)
            }
        }
    }

    /* Send a keep alive message to the janus server session */
    private fun keepAlive() {
        if (isPeerConnectionConnected) {
            // A new id is made for each keepalive. No callback is stored in transactions for it.
            val transaction: String = randomString(12)
            val request = JSONObject()
            try {
                request.putOpt("janus", "keepalive")
                request.putOpt("session_id", mSessionId)
                request.putOpt("transaction", transaction)
            } catch (e: JSONException) {
                Log.e(TAG, "Keep Alive exception " + e.printStackTrace())
                e.printStackTrace()
            }
            signallingClient.send(request.toString())
        }
    }

    /* Keep the screen on during the call */
    private fun startAwake() {
        // Keeps the display awake for the whole call. stopAwake clears the flag on the UI thread.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun stopAwake() {
        runOnUiThread {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /* Initialize the timer when call the agent takes more than 60 seconds */
    private fun startCallingTimer() {
        // Any earlier calling timer is cancelled first. Both steps are posted to mHandler, so the
        // cancel runs before the new timer is created.
        stopCallingTimer()
        mHandler.post {
            // 60000 ms in 1000 ms steps gives about 60 ticks that only log the seconds left.
            callCountDownTimer = object : CountDownTimer(CALLING_TIMEOUT.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    Log.i(TAG, "Time Remaining : " + ((millisUntilFinished / 1000).toString() + " second"))
                }

                override fun onFinish() {
                    /* Call function hang up */
                    isCallingTimeOut = true
                    callHangUp()
                    connectionListener?.onNoAgent(true)
                    connectionListener?.onCancel(true)
                    showError()
                }
            }.start()
        }
    }

    /* First cancel the timer running for the session refresh process to run again */
    private fun stopRefreshSessionTimer() {
        mHandler.post {
            if (countDownTimer != null) {
                countDownTimer?.cancel()
                countDownTimer = null
            }
        }
    }

    /* Create a janus server session */
    private fun createSession() {
        // Step 1 of the setup chain: the create request. Its reply carries the new session id
        // under data.id.
        val transaction = randomString(12)
        val sessionCalback = JanusTransaction()
        sessionCalback.transactionId = transaction
        sessionCalback.transactionListener = object : IJanusTransactionEventListener {
            override fun success(jsonObject: JSONObject) {
                // BigInteger keeps a full 64-bit id without overflow. It throws if the reply has
                // no data object or a non-numeric id.
                mSessionId = BigInteger(jsonObject.optJSONObject("data").optString("id"))
                // The keepalive loop starts only now, because every keepalive needs mSessionId.
                mHandler.post(fireKeepAlive)
                publisherCreateHandle()
            }

            override fun error(jsonObject: JSONObject) {
                disconnect()
            }
        }
        // The callback is stored before the request is sent, so even an immediate reply finds it.
        transactions[transaction] = sessionCalback
        val request = JSONObject()
        try {
            request.putOpt("janus", "create")
            request.putOpt("transaction", transaction)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // An error reply leads to disconnect, which hangs up and shows the error.
        signallingClient.send(request)
    }

    /* Initialize the publisher handle plugin in the janus server session */
    private fun publisherCreateHandle() {
        val transaction = randomString(12)
        val handleCallback = JanusTransaction()
        handleCallback.transactionId = transaction
        handleCallback.transactionListener = object : IJanusTransactionEventListener {
            override fun success(jsonObject: JSONObject) {
                val janusHandle = JanusHandle()
                // Step 2 of the chain: the attach reply's data.id becomes both the handle's id and
                // the activity-wide handleId used by callHangUp.
                janusHandle.handleId = BigInteger(jsonObject.optJSONObject("data").optString("id"))
                handleId = janusHandle.handleId
                janusHandle.handleListenerI = object : IJanusHandleEventListener {
                    override fun onJoined(janusHandle: JanusHandle) {
                        // delegate must be set before the plugin reports that it has joined,
                        // otherwise the non-null assertion throws here.
                        delegate!!.onPublisherJoined(janusHandle.handleId)
                    }

                    override fun onRemoteJsep(janusHandle: JanusHandle, jsonObject: JSONObject) {
                        delegate!!.onPublisherRemoteJsonObject(janusHandle.handleId, jsonObject)
                    }

                    override fun onLeaving(janusHandle: JanusHandle) {}
                }
                // The handle is stored before registration, so events for it can be found as soon
                // as the register reply arrives.
                handles[janusHandle.handleId!!] = janusHandle
                publisherJoinRoom(janusHandle)
            }

            override fun error(jsonObject: JSONObject) {
                disconnect()
            }
        }
        transactions[transaction] = handleCallback
        val obj = JSONObject()
        try {
            obj.putOpt("janus", "attach")
            // Attaches the videocall plugin to the session created in step 1.
            obj.putOpt("plugin", "janus.plugin.videocall")
            obj.putOpt("transaction", transaction)
            obj.putOpt("session_id", mSessionId)
        } catch (e: JSONException) {
            Log.e(TAG, "Publisher Create Handle exception " + e.printStackTrace())
            e.printStackTrace()
        }
        signallingClient.send(obj.toString())
    }

    /* Register the user name to join the room */
    private fun publisherJoinRoom(janusHandle: JanusHandle) {
        val publish = JSONObject()
        val body = JSONObject()
        try {
            body.putOpt("request", "register")
            // Step 3: registers under the customer's cif as username. No callback is stored for
            // this transaction id.
            body.putOpt("username", KycStaticData.cif)
            publish.putOpt("janus", "message")
            publish.putOpt("body", body)
            publish.putOpt("transaction", randomString(12))
            publish.putOpt("session_id", mSessionId)
            publish.putOpt("handle_id", janusHandle.handleId)
        } catch (e: JSONException) {
            Log.e(TAG, "Publisher Join Room exception " + e.printStackTrace())
            e.printStackTrace()
        }
        signallingClient.send(publish.toString())
    }

    fun checkAllPermission(isIncomingCall: Boolean) {
        /* check camera permission and microphone permission and modify permission */
        if (ContextCompat.checkSelfPermission(this, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, MODIFY_AUDIO_PERMISSION) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, BLUETOOTH_PERMISSION) == PackageManager.PERMISSION_GRANTED
        ) {
            // Setup starts only if all four permissions are already granted.
            onGrantedPermission(isIncomingCall)
        } else {
            // Otherwise all four are requested together. The answer comes back through the
            // activity's permission-result callback with request code 1.
            ActivityCompat.requestPermissions(this, arrayOf(CAMERA_PERMISSION, AUDIO_PERMISSION, MODIFY_AUDIO_PERMISSION, BLUETOOTH_PERMISSION), ALL_PERMISSION_REQUEST_CODE)
        }
    }

    /**
     * Called with true when ICE fails.
     */
    abstract fun onDisconnect(isNeedSetTimer: Boolean)

    /* Abstract function */
    abstract fun publisherCreateOffer(handleId: BigInteger, sdp: SessionDescription)
    abstract fun trickleCandidate(iceCandidate: IceCandidate)
    abstract fun publisherCreateAnswer(sdp: SessionDescription)
    abstract fun setRecording()

    /**
     * Releases the socket, the peer connection, the audio routing and both renderers. It then
     * cancels every posted loop and timer so none fires after teardown.
     */
    fun onDestroyAll() {
        /* Destroy all */
        signallingClient.destroy()
        rtcClient.destroy()
        audioManager.stopCall()
        mVGLSurfaceViewRemote.release()
        mVGLSurfaceViewLocal.release()
        // to make sure all timer is canceling
        mHandler.removeCallbacks(fireKeepAlive)
        stopRefreshSessionTimer()
        stopDisconnectTimer()
        stopCallingTimer()
        stopAwake()
    }

    fun onEndedCall() {
        // A call that ends before the other side's stream arrived (onAddStream) has no remote track.
        remoteVideoTrack?.removeSink(mVGLSurfaceViewRemote)
        // Finishing runs on the UI thread. The caller receives RESULT_OK with an empty intent, and
        // isKycFinish is set to true.
        runOnUiThread {
            KycStaticData.isKycFinish = true
            val returnIntent = Intent()
            setResult(RESULT_OK, returnIntent)
            finish()
        }
    }

    fun onGetSessionInfoError(sRefreshSession: SRefreshSession) {
        runOnUiThread {
            val returnIntent = Intent()
            // The server's status code and message are passed back to the caller together with
            // result code -3.
            returnIntent.putExtra("code", sRefreshSession.obHeader.statusCode)
            returnIntent.putExtra("message", sRefreshSession.obHeader.statusMessage)
            setResult(SERVER_ERROR_CODE, returnIntent)
            finish()
        }
    }

    /**
     * Sends a videocall hangup on the current session and handle. If either id is still null,
     * putOpt leaves that key out of the request.
     */
    fun callHangUp() {
        val body = JSONObject()
        val request = JSONObject()
        try {
            body.putOpt("request", "hangup")
            request.putOpt("janus", "message")
            request.putOpt("body", body)
            request.putOpt("transaction", randomString(12))
            request.putOpt("session_id", mSessionId)
            request.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        signallingClient.send(request)
    }

    /* Initialize the program for the first time when opening the call activity */
    fun initConfig(isIncomingCall: Boolean) {
        // The order matters: the renderers must be initialized before local capture starts, and
        // the signalling client must exist before createSession sends through it.
        startAwake()

        rtcClient = RTCClient(application, this, object : PeerConnection.Observer {
            // RTCClient trickles each local candidate to Janus before this observer sees it.
            override fun onIceCandidate(iceCandidate: IceCandidate?) {}

            override fun onAddStream(mediaStream: MediaStream?) {
                // Expects the stream to carry at least one video track. The sink is attached on
                // the UI thread because the renderer is a view.
                remoteVideoTrack = mediaStream?.videoTracks?.get(0)
                remoteVideoTrack!!.setEnabled(true)
                runOnUiThread { remoteVideoTrack!!.addSink(mVGLSurfaceViewRemote) }
            }

            override fun onSignalingChange(signalingState: PeerConnection.SignalingState?) {}
            override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
                when (iceConnectionState) {
                    PeerConnection.IceConnectionState.DISCONNECTED -> {
                        // Clearing the flag stops keepalives until ICE reconnects. The session
                        // timers keep running.
                        isPeerConnectionConnected = false
                        runOnUiThread {
                            Toast.makeText(
                                this@BaseCallActivity,
                                "No Internet Connection",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Log.v(TAG, "onIceDisconnected")
                    }
                    PeerConnection.IceConnectionState.CONNECTED -> {
                        // Reconnecting cancels any pending hang-up timer.
                        isPeerConnectionConnected = true
                        stopDisconnectTimer()
                        runOnUiThread {
                            Toast.makeText(
                                this@BaseCallActivity,
                                "Internet Connected",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        Log.v(TAG, "onIceConnected")
                    }
                    PeerConnection.IceConnectionState.FAILED -> {
                        isPeerConnectionConnected = false
                        // Only FAILED hands control to the subclass. DISCONNECTED just waits,
                        // because ICE can still recover on its own.
                        onDisconnect(true)
                        runOnUiThread {
                            Toast.makeText(
                                this@BaseCallActivity,
                                "Failed to connect",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    else -> {}
                }
            }

            override fun onIceConnectionReceivingChange(b: Boolean) {}
            override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {}
            override fun onIceCandidatesRemoved(iceCandidates: Array<IceCandidate>?) {
                Log.v(TAG, "onIceCandidatesRemoved")
            }

            override fun onRemoveStream(mediaStream: MediaStream?) {
                Log.i(TAG, "Remove Stream: $mediaStream")
            }

            override fun onDataChannel(dataChannel: DataChannel?) {
                Log.i(TAG, "Data Channel: $dataChannel")
            }

            override fun onRenegotiationNeeded() {}
            override fun onAddTrack(rtpReceiver: RtpReceiver?, mediaStreams: Array<MediaStream?>?) {}
        })

        rtcClient.initSurfaceView(mVGLSurfaceViewRemote)
        rtcClient.initSurfaceView(mVGLSurfaceViewLocal)
        rtcClient.startLocalVideoCapture(mVGLSurfaceViewLocal)
        mVGLSurfaceViewRemote.setMirror(false)
        // The isIncomingCall flag is handed to the signalling client as well.
        signallingClient = SignallingClient(this, isIncomingCall)
        volumeControlStream = AudioManager.STREAM_VOICE_CALL
        audioManager = RTCAudioManager.getInstance()
        audioManager.init(this)
        audioManager.setRTCAudioRouteListener(this)
        audioManager.startCall()
        createSession()
        // Incoming: the refresh timer starts only if the user came right after login. Outgoing:
        // the 60 s no-agent timer and the refresh timer both start.
        if (isIncomingCall) {
            timerRefreshSession(KycStaticData.isAfterLogin)
        } else {
            startCallingTimer()
            timerRefreshSession(true)
        }
        // Set last, so it is true only after a full setup.
        wasInit = true
    }

    /* Reinitialize the signalling connection and create a new session */
    fun reInitConfig(isIncomingCall: Boolean) {
        startAwake()
        timerRefreshSession(false)
        // The old remote track's sink is detached before the socket is replaced. rtcClient and the
        // renderers are kept and reused.
        if (remoteVideoTrack != null) {
            remoteVideoTrack!!.removeSink(mVGLSurfaceViewRemote)
        }
        // The old socket is destroyed before a new one is made. createSession then starts the
        // create–attach–register chain again with a new session id.
        signallingClient.destroy()
        signallingClient = SignallingClient(this@BaseCallActivity, isIncomingCall)
        createSession()
        /* Count down for new connections */
        if (!isIncomingCall) startCallingTimer()
    }

    fun stopCallingTimer() {
        // The cancel is posted like the creation, so a stop queued after a start cancels that new
        // timer.
        mHandler.post {
            if (callCountDownTimer != null) {
                callCountDownTimer?.cancel()
                callCountDownTimer = null
            }
        }
    }

    fun stopDisconnectTimer() {
        mHandler.post {
            if (hangUpCountDownTimer != null) {
                hangUpCountDownTimer?.cancel()
                hangUpCountDownTimer = null
            }
        }
    }

    /**
     * Does nothing when isNeedRefresh is false. Otherwise it replaces any running refresh timer
     * with a new 540 s countdown.
     */
    fun timerRefreshSession(isNeedRefresh: Boolean) {
        if (isNeedRefresh) {
            stopRefreshSessionTimer()
            mHandler.post {
                countDownTimer = object : CountDownTimer(SESSION_TIMEOUT.toLong(), 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        SHLog.d("REFRESH SESSION TIMER", "TIME REMAINING: " + ((millisUntilFinished / 1000).toString() + " SECOND"))
                    }

                    override fun onFinish() {
                        val setupWS = SetupWS()
                        // When the countdown ends, session info is fetched from the server.
                        // isSkipError returning true is passed to the result helper.
                        setupWS.retrieveSessionInfo(object : SimpleSoapResult<SRefreshSession>(this@BaseCallActivity) {
                            override fun taskEndResult(sRefreshSession: SRefreshSession) {
                                // This branch is reached only when isNeedRefresh was true, so each
                                // successful fetch starts another 9-minute cycle, for example at
                                // 9, 18 and 27 minutes.
                                if (isNeedRefresh) {
                                    timerRefreshSession(isNeedRefresh)
                                } else {
                                    countDownTimer?.cancel()
                                }
                            }

                            // A server error stops the cycle and finishes the activity with
                            // SERVER_ERROR_CODE.
                            override fun taskEndServerError(sRefreshSession: SRefreshSession, isProceed: Boolean) {
                                onGetSessionInfoError(sRefreshSession)
                            }

                            override fun isSkipError(): Boolean {
                                return true
                            }
                        })
                    }
                }.start()
            }
        }
    }

    /**
     * Used by the error callbacks of both the create and the attach transactions. It marks the
     * call as timed out and initialized, then hangs up and shows the error.
     */
    fun disconnect() {
        isCallingTimeOut = true
        isInitConfig = true
        callHangUp()
        showError()
    }

    /* Initialize the create Offer function for peer connection communication */
    fun offerPeerConnection(handleId: BigInteger) {
        // Creates the local offer for the given handle. The resulting SDP reaches the signalling
        // client through sdpObserver.
        rtcClient.call(handleId, sdpObserver)
    }

    /**
     * Picks each character uniformly from 62 letters and digits. For example, 12 characters give
     * 62^12 possible ids.
     */
    fun randomString(i: Int?): String {
        val letters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
        val random = Random()
        // A null length throws here. A length of 0 returns an empty string.
        val sb = StringBuilder(i!!)
        for (j in 0 until i) {
            sb.append(letters[random.nextInt(letters.length)])
        }
        return sb.toString()
    }
}
