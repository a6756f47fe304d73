package com.brivevex.vkyc.ui

import android.content.pm.PackageManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.brivevex.vkyc.R
import com.brivevex.vkyc.constant.KycStaticData
import com.brivevex.vkyc.utility.RTCAudioManager

import io.ktor.util.KtorExperimentalAPI

import java.math.BigInteger

import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

/**
 * The call an officer started, answered from its notification (or from the landing screen when
 * the app was opened by it). The app registers on Janus as the customer, calls the officer back
 * once registered (SignallingClient's incoming-call flow) and takes the officer's answer.
 */
@KtorExperimentalAPI
@ExperimentalCoroutinesApi
class IncomingCallActivity : BaseCallActivity() {
    companion object {
        private val TAG = IncomingCallActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call)

        mVGLSurfaceViewRemote = findViewById(R.id.vGLSurfaceViewRemote)
        mVGLSurfaceViewLocal = findViewById(R.id.vGLSurfaceViewLocal)
        mVGLSurfaceViewRemote.setZOrderMediaOverlay(true)
        delegate = this
        findViewById<View>(R.id.btnEndCall).setOnClickListener {
            callHangUp()
            onEndedCall()
        }
        findViewById<View>(R.id.btnBack).setOnClickListener {
            callHangUp()
            finish()
        }

        // the call is being answered: its notification goes
        removeNotification(this)
        showIncomingCall()
        checkAllPermission(true)
    }

    override fun onDestroy() {
        KycStaticData.resetData()
        if (wasInit) {
            wasInit = false
            onDestroyAll()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == ALL_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            onGrantedPermission(true)
        } else {
            checkAllPermission(true)
        }
    }

    override fun showLoading() = page(waiting = true, error = false)

    override fun showIncomingCall() = page(waiting = true, error = false)

    override fun showVideo() = page(waiting = false, error = false)

    override fun showError() = page(waiting = false, error = true)

    private fun page(waiting: Boolean, error: Boolean) {
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.rlWaiting).visibility = if (waiting) View.VISIBLE else View.GONE
            findViewById<RelativeLayout>(R.id.rlErrorPage).visibility = if (error) View.VISIBLE else View.GONE
        }
    }

    /** Registered: call the officer back. */
    override fun onPublisherJoined(handleId: BigInteger?) {
        offerPeerConnection(handleId!!)
    }

    /** The officer accepted: the jsep is the answer to this app's offer. */
    override fun onPublisherRemoteJsonObject(handleId: BigInteger?, jsonObject: JSONObject?) {
        stopCallingTimer()
        val type = SessionDescription.Type.fromCanonicalForm(jsonObject!!.optString("type"))
        rtcClient.onRemoteSessionReceived(SessionDescription(type, jsonObject.optString("sdp")))
    }

    override fun subscriberHandleRemoteJsonObject(handleId: BigInteger?, jsonObject: JSONObject?) {}

    override fun onLeaving(handleId: BigInteger?) {}

    override fun onConnectionEstablished() {
        connectionListener?.onRegistered(true)
    }

    override fun onOfferReceived(description: SessionDescription) {
        rtcClient.onRemoteSessionReceived(description)
        rtcClient.answer(sdpObserver)
    }

    override fun onAnswerReceived(description: SessionDescription) {
        rtcClient.onRemoteSessionReceived(description)
    }

    override fun onIceCandidateReceived(iceCandidate: IceCandidate) {
        rtcClient.addIceCandidate(iceCandidate)
    }

    override fun audioRoutesChanged(audioRouteList: List<RTCAudioManager.AudioRoute>) {
        Log.d(TAG, "ROUTES: $audioRouteList")
    }

    /** Speaker rather than earpiece, as on the outgoing call. */
    override fun currentAudioRouteChanged(newAudioRoute: RTCAudioManager.AudioRoute) {
        route = if (newAudioRoute == RTCAudioManager.AudioRoute.EARPIECE) RTCAudioManager.AudioRoute.SPEAKER_PHONE else newAudioRoute
        audioManager.setAudioRoute(route)
    }

    /** A dropped connection gets 20 s to come back before the call is given up. */
    override fun onDisconnect(isNeedSetTimer: Boolean) {
        if (isCallingTimeOut) return
        if (!isNeedSetTimer) {
            onEndedCall()
            return
        }
        stopDisconnectTimer()
        mHandler.post {
            hangUpCountDownTimer?.cancel()
            hangUpCountDownTimer = object : CountDownTimer(HANGUP_TIMEOUT.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    connectionListener?.onCancel(true)
                    disconnect()
                }
            }.start()
        }
    }

    override fun setRecording() {
        val body = JSONObject()
        body.putOpt("request", "set")
        body.putOpt("record", true)
        body.putOpt("filename", "/opt/janus/share/janus/recordings/${KycStaticData.guid}-client")
        send(body, null, "bitrate" to 1000000)
    }

    override fun trickleCandidate(iceCandidate: IceCandidate) {
        val candidate = JSONObject()
        candidate.putOpt("candidate", iceCandidate.sdp)
        candidate.putOpt("sdpMid", iceCandidate.sdpMid)
        candidate.putOpt("sdpMLineIndex", iceCandidate.sdpMLineIndex)
        val request = JSONObject()
        try {
            request.putOpt("janus", "trickle")
            request.putOpt("candidate", candidate)
            request.putOpt("transaction", randomString(12))
            request.putOpt("session_id", mSessionId)
            request.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        signallingClient.send(request)
    }

    override fun publisherCreateOffer(handleId: BigInteger, sdp: SessionDescription) {
        val body = JSONObject()
        body.putOpt("request", "call")
        body.putOpt("username", "agent")
        send(body, sdp)
    }

    override fun publisherCreateAnswer(sdp: SessionDescription) {
        val body = JSONObject()
        body.putOpt("request", "accept")
        send(body, sdp)
    }

    /** A videocall plugin message on this session's handle, with the local description if any. */
    private fun send(body: JSONObject, sdp: SessionDescription?, vararg extra: Pair<String, Any>) {
        val request = JSONObject()
        try {
            request.putOpt("janus", "message")
            request.putOpt("body", body)
            if (sdp != null) {
                val jsep = JSONObject()
                jsep.putOpt("type", sdp.type.canonicalForm())
                jsep.putOpt("sdp", sdp.description)
                request.putOpt("jsep", jsep)
            }
            request.putOpt("transaction", randomString(12))
            request.putOpt("session_id", mSessionId)
            request.putOpt("handle_id", handleId)
            for ((key, value) in extra) request.putOpt(key, value)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        signallingClient.send(request)
    }
}
