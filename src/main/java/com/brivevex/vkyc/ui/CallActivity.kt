/*
 * Runs the video call screen. It sets up the two video surfaces and the permission check. It then
 * answers signalling events by feeding session descriptions and ICE candidates into rtcClient. It
 * also sends offers, answers, trickle candidates and a recording request as JSON through
 * signallingClient. Shared state such as mSessionId, handleId, connectionListener, rtcClient and
 * the call flags comes from BaseCallActivity and is read by both the button handlers and the event
 * callbacks. The cancel and reconnect buttons first refresh the session over SOAP and only then
 * act on connectionListener.
 */
package com.brivevex.vkyc.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.dynatrace.android.callback.Callback
import com.brivevex.vkyc.R
import com.brivevex.vkyc.constant.KycStaticData
import com.brivevex.vkyc.interfaces.IApiListener
import com.brivevex.vkyc.utility.RTCAudioManager
import com.dortaria.greatbase.shutil.SHDeviceInfo
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession
import com.norlanix.brivevex.mbanking2.net.SetupWS
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult
import com.norlanix.brivevex.mbanking2.util.AppsFlyer
import com.norlanix.brivevex.mbanking2.util.ISubject
import com.norlanix.brivevex.mbanking2.util.Loading

import io.ktor.util.KtorExperimentalAPI

import java.math.BigInteger

import kotlinx.coroutines.ExperimentalCoroutinesApi

import org.json.JSONException
import org.json.JSONObject
import org.webrtc.IceCandidate
import org.webrtc.SessionDescription

@KtorExperimentalAPI
@ExperimentalCoroutinesApi
class CallActivity : BaseCallActivity() {
    companion object {
        private val TAG = CallActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override in this class forwards to the monitoring Callback hook first and
        // only then calls super, so the hook sees the event before the base activity handles it.
        Callback.onCreate(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call)

        ISubject.getInstance().setiDeviceInfo(SHDeviceInfo(this))
        mVGLSurfaceViewRemote = findViewById(R.id.vGLSurfaceViewRemote)
        mVGLSurfaceViewLocal = findViewById(R.id.vGLSurfaceViewLocal)
        // Puts the remote surface in the media overlay layer, above ordinary SurfaceViews such as
        // the local preview, so it is not hidden where the two overlap.
        mVGLSurfaceViewRemote.setZOrderMediaOverlay(true)
        delegate = this

        // The waiting panel is shown before the permission check, so the screen is never blank
        // while permissions are pending.
        showLoading()
        checkAllPermission(false)
    }

    /** ------------------------ Start Activity Flow ------------------------ */
    override fun onDestroy() {
        Callback.onDestroy(this)
        // The shared KYC data is cleared on every destroy, while onDestroyAll runs only when
        // wasInit is set. Clearing the flag first means a second pass through here skips the
        // teardown.
        KycStaticData.resetData()
        if (wasInit) {
            wasInit = false
            onDestroyAll()
        }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code ALL_PERMISSION_REQUEST_CODE is handled here. Any other code, or any
        // denied permission, goes back through checkAllPermission.
        if (requestCode == ALL_PERMISSION_REQUEST_CODE) {
            // An empty grantResults array counts as not granted. For example, [GRANTED, DENIED]
            // gives false and [] gives false, and both fall through to checkAllPermission again.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            if (allGranted) {
                onGrantedPermission(false)
                return
            }
        }
        checkAllPermission(false)
    }

    /** ------------------------ End Activity Flow ------------------------ */
    /** ------------------------ Start Button Click Event ------------------------ */
    fun onCancel(view: View) {
        val context = this
        AppsFlyer(context).setAppsFlyerEvent("VKYC_TA")
        Loading.showLoading(context)
        // The safe call skips notifying the listener when connectionListener is null. The session
        // refresh below still runs.
        connectionListener?.onCancel(true)
        SetupWS().retrieveSessionInfo(object : SimpleSoapResult<SRefreshSession>(context) {
            override fun isSkipError(): Boolean = true
            // The screen closes only after the session refresh succeeds. A server error goes to
            // onGetSessionInfoError instead, and the loading dialog is not cancelled on that path.
            override fun taskEndResult(result: SRefreshSession) {
                Loading.cancelLoading()
                finish()
            }

            override fun taskEndServerError(result: SRefreshSession, isProceed: Boolean) {
                onGetSessionInfoError(result)
            }
        })
    }

    @SuppressLint("WrongConstant")
    fun mute(view: View) {
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Toggles the system-wide microphone mute in AudioManager, not a per-call track. The icon
        // is then set to match the new state.
        if (!am.isMicrophoneMute) {
            am.isMicrophoneMute = true
            (findViewById<View>(R.id.ivMic) as ImageView).setImageResource(R.drawable.ic_vkyc_mic_close)
        } else {
            am.isMicrophoneMute = false
            (findViewById<View>(R.id.ivMic) as ImageView).setImageResource(R.drawable.ic_vkyc_mic)
        }
    }

    fun switchCamera(view: View) {
        // The flag is flipped before the mirror is set. Front camera gives a mirrored preview and
        // back camera gives an unmirrored one. switchCamera gets no completion handler.
        isFrontCameraActive = !isFrontCameraActive
        if (!isFrontCameraActive) {
            mVGLSurfaceViewLocal.setMirror(false)
        } else {
            mVGLSurfaceViewLocal.setMirror(true)
        }

        rtcClient.videoCapturer.switchCamera(null)
    }

    fun onReconnect(view: View) {
        val context = this
        Loading.showLoading(context)
        SetupWS().retrieveSessionInfo(object : SimpleSoapResult<SRefreshSession>(context) {
            override fun isSkipError(): Boolean = true
            override fun taskEndResult(result: SRefreshSession) {
                Loading.cancelLoading()
                // Replaces the session dialog with the in-layout waiting panel while the listener
                // reconnects.
                showLoading()
                connectionListener!!.onReconnect(true, object : IApiListener {
                    override fun onSuccess(planResponse: String, isSuccess: Boolean) {
                        if (isSuccess) {
                            // On success the returned string becomes the new guid, which
                            // setRecording later puts into the recording filename. The timeout
                            // flag is cleared so that onDisconnect acts again.
                            KycStaticData.guid = planResponse
                            isCallingTimeOut = false
                            // When isInitConfig is set, the old state is torn down and a full
                            // initConfig is run, and the flag is cleared first. Otherwise only
                            // reInitConfig runs.
                            if (isInitConfig) {
                                isInitConfig = false
                                onDestroyAll()
                                initConfig(false)
                            } else reInitConfig(false)
                        } else showError()
                    }
                })
            }

            override fun taskEndServerError(result: SRefreshSession, isProceed: Boolean) {
                onGetSessionInfoError(result)
            }
        })
    }

    fun onBack(view: View) {
        callHangUp()
        finish()
    }

    fun endCall(view: View) {
        // Unlike onBack, this does not finish the activity directly. It hands over to onEndedCall
        // after hanging up.
        callHangUp()
        onEndedCall()
    }

    /** ------------------------ End Button Click Event ------------------------ */
    /** ------------------------ Start Janus Event ------------------------ */
    override fun showLoading() {
        // Each of the three overlay methods posts its visibility change to the UI thread, so it
        // can be called from signalling or WebRTC callback threads.
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.rlWaiting).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlErrorPage).visibility = View.GONE
        }
    }

    override fun showError() {
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.rlErrorPage).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rlWaiting).visibility = View.GONE
        }
    }

    override fun showVideo() {
        runOnUiThread {
            findViewById<RelativeLayout>(R.id.rlWaiting).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rlErrorPage).visibility = View.GONE
        }
    }

    override fun onPublisherJoined(handleId: BigInteger?) {
        Log.i(TAG, "on Publisher Joined")
        // handleId must be non-null here, because the !! throws otherwise.
        offerPeerConnection(handleId!!)
    }

    override fun onPublisherRemoteJsonObject(handleId: BigInteger?, jsonObject: JSONObject?) {
        Log.i(TAG, "on Publisher Remote Json Object")
        // A remote description means the other side has answered the call, so the calling timer is
        // stopped before the SDP is applied.
        stopCallingTimer()
        // The "type" string maps to a description type, for example "offer" gives OFFER. It is
        // applied as the remote session, and a local answer is then created through sdpObserver.
        val type = SessionDescription.Type.fromCanonicalForm(jsonObject!!.optString("type"))
        val sessionDescription = SessionDescription(type, jsonObject.optString("sdp"))
        rtcClient.onRemoteSessionReceived(sessionDescription)
        rtcClient.answer(sdpObserver)
    }

    override fun onConnectionEstablished() {
        Log.i(TAG, "Connection Established")
        connectionListener?.onRegistered(true)
    }

    override fun onOfferReceived(description: SessionDescription) {
        // An incoming offer needs a local answer, so answer follows setting the remote
        // description.
        rtcClient.onRemoteSessionReceived(description)
        rtcClient.answer(sdpObserver)
        Log.i(TAG, "Offer Received")
    }

    override fun onAnswerReceived(description: SessionDescription) {
        // An answer replies to our own offer, so only the remote description is set and nothing is
        // sent back.
        rtcClient.onRemoteSessionReceived(description)
        Log.i(TAG, "Answer Received")
    }

    override fun onIceCandidateReceived(iceCandidate: IceCandidate) {
        rtcClient.addIceCandidate(iceCandidate)
        Log.i(TAG, "Ice Candidate Received")
    }

    /** ------------------------ End Janus Event ------------------------ */
    /** ------------------------ Start WebRTC Event ------------------------ */
    override fun onLeaving(handleId: BigInteger?) {}
    override fun showIncomingCall() {}

    override fun audioRoutesChanged(audioRouteList: List<RTCAudioManager.AudioRoute>) {
        Log.d(TAG, "ROUTS: $audioRouteList")
    }

    override fun currentAudioRouteChanged(newAudioRoute: RTCAudioManager.AudioRoute) {
        route = newAudioRoute
        // The earpiece is always replaced by the speakerphone, so call audio never plays through
        // the earpiece. Every other route is applied as reported, and the stored route holds the
        // value actually set.
        if (route == RTCAudioManager.AudioRoute.EARPIECE) route = RTCAudioManager.AudioRoute.SPEAKER_PHONE
        audioManager.setAudioRoute(route)
        Log.d(TAG, "currentAudioRouteChanged: $route")
    }
    /** ------------------------ End WebRTC Event ------------------------ */

    override fun onDisconnect(isNeedSetTimer: Boolean) {
        // Does nothing once the calling timeout has fired. Otherwise it either starts a grace
        // countdown or ends the call at once.
        if (!isCallingTimeOut) {
            if (isNeedSetTimer) {
                stopDisconnectTimer()
                // CountDownTimer runs on the Looper of the thread that creates it, so it is built
                // inside the Runnable posted to mHandler.
                mHandler.post(object : Runnable {
                    override fun run() {
                        // Any earlier countdown is cancelled, so repeated disconnects restart the
                        // 20-second window instead of stacking timers.
                        hangUpCountDownTimer?.cancel()
                        // The timer runs 20000 ms with a 1000 ms tick, so the log counts down
                        // roughly from 19 seconds. When it finishes, the listener is told the call
                        // was cancelled and disconnect runs.
                        hangUpCountDownTimer = object : CountDownTimer(20000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                Log.i(TAG,
                                    "Time Remaining : " + (millisUntilFinished / 1000).toString() + " second")
                            }

                            override fun onFinish() {
                                connectionListener?.onCancel(true)
                                disconnect()
                            }
                        }.start()
                    }
                })
            } else onEndedCall()
        }
    }

    /** -- Sending the janus event request to our server -- */
    override fun setRecording() {
        /** ---- Start Creating Request Param ---- */
        val body = JSONObject()
        // Builds a "message" request whose body asks the server to start recording. The file is
        // named from the current guid plus a "-client" suffix. Each request carries a fresh
        // 12-character transaction id.
        val requestParam = JSONObject()
        try {
            body.putOpt("request", "set")
            body.putOpt("record", true)
            body.putOpt("filename", "/opt/janus/share/janus/recordings/${KycStaticData.guid}-client")
            requestParam.putOpt("janus", "message")
            requestParam.putOpt("body", body)
            requestParam.putOpt("transaction", randomString(12))
            requestParam.putOpt("session_id", mSessionId)
            requestParam.putOpt("handle_id", handleId)
            requestParam.putOpt("bitrate", 1000000)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        /** ---- Finish Creating Request Param ---- */
        /** ---- Start Calling Ws Api ---- */
        signallingClient.send(requestParam)
        /** ---- Finish Calling Ws Api ---- */
    }

    override fun trickleCandidate(iceCandidate: IceCandidate) {
        /** ---- Start Creating Request Param ---- */
        val candidate = JSONObject()
        val requestParam = JSONObject()
        try {
            // Copies the three ICE fields into a "trickle" request, so each local candidate is
            // sent on its own as soon as it is found.
            candidate.putOpt("candidate", iceCandidate.sdp)
            candidate.putOpt("sdpMid", iceCandidate.sdpMid)
            candidate.putOpt("sdpMLineIndex", iceCandidate.sdpMLineIndex)
            requestParam.putOpt("janus", "trickle")
            requestParam.putOpt("candidate", candidate)
            requestParam.putOpt("transaction", randomString(12))
            requestParam.putOpt("session_id", mSessionId)
            requestParam.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        /** ---- Finish Creating Request Param ---- */
        /** ---- Start Calling Ws Api ---- */
        signallingClient.send(requestParam)
        /** ---- Finish Calling Ws Api ---- */
    }

    override fun publisherCreateOffer(handleId: BigInteger, sdp: SessionDescription) {
        /** ---- Start Creating Request Param ---- */
        val body = JSONObject()
        val jsep = JSONObject()
        val requestParam = JSONObject()
        try {
            // Sends the local offer with a "call" request to the peer named "agent". Here
            // handle_id comes from the parameter, which shadows the handleId field used by the
            // other requests.
            body.putOpt("request", "call")
            body.putOpt("username", "agent")
            jsep.putOpt("type", "offer")
            jsep.putOpt("sdp", sdp.description)
            requestParam.putOpt("janus", "message")
            requestParam.putOpt("body", body)
            requestParam.putOpt("jsep", jsep)
            requestParam.putOpt("transaction", randomString(12))
            requestParam.putOpt("session_id", mSessionId)
            requestParam.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        /** ---- Finish Creating Request Param ---- */
        /** ---- Start Calling Ws Api ---- */
        signallingClient.send(requestParam)
        /** ---- Finish Calling Ws Api ---- */
    }

    override fun publisherCreateAnswer(sdp: SessionDescription) {
        /** ---- Start Creating Request Param ---- */
        val body = JSONObject()
        val jsep = JSONObject()
        val requestParam = JSONObject()
        try {
            // The "accept" request carries the local answer SDP and uses the handleId field.
            body.putOpt("request", "accept")
            jsep.putOpt("type", "answer")
            jsep.putOpt("sdp", sdp.description)
            requestParam.putOpt("janus", "message")
            requestParam.putOpt("body", body)
            requestParam.putOpt("jsep", jsep)
            requestParam.putOpt("transaction", randomString(12))
            requestParam.putOpt("session_id", mSessionId)
            requestParam.putOpt("handle_id", handleId)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        /** ---- Finish Creating Request Param ---- */
        /** ---- Start Calling Ws Api ---- */
        signallingClient.send(requestParam)
        /** ---- Finish Calling Ws Api ---- */
    }

    override fun onPause() {
        Callback.onPause(this)
        super.onPause()
    }

    override fun onPostCreate(bundle: Bundle?) {
        Callback.onPostCreate(this)
        super.onPostCreate(bundle)
    }

    override fun onPostResume() {
        Callback.onPostResume(this)
        super.onPostResume()
    }

    override fun onRestart() {
        Callback.onRestart(this)
        super.onRestart()
    }

    override fun onResume() {
        Callback.onResume(this)
        super.onResume()
    }

    override fun onStart() {
        Callback.onStart(this)
        super.onStart()
    }

    override fun onStop() {
        Callback.onStop(this)
        super.onStop()
    }

    /**
     * Left empty: subscriber JSON is ignored, and remote SDP arrives only through
     * onPublisherRemoteJsonObject and onOfferReceived.
     */
    override fun subscriberHandleRemoteJsonObject(handleId: BigInteger?, jsonObject: JSONObject?) {}
}
