package com.brivevex.vkyc.utility

import android.app.Application

import com.brivevex.vkyc.BuildConfig
import com.brivevex.vkyc.ui.BaseCallActivity

import java.math.BigInteger

import org.webrtc.Camera2Enumerator
import org.webrtc.CameraVideoCapturer
import org.webrtc.EglBase
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.PeerConnection
import org.webrtc.PeerConnectionFactory
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import org.webrtc.SurfaceTextureHelper
import org.webrtc.SurfaceViewRenderer
import org.webrtc.VideoSource

/**
 * The call's WebRTC side: one peer connection (through the bank's TURN server) carrying the front
 * camera and the microphone. Offers and answers made here go to Janus through the call screen
 * (publisherCreateOffer / publisherCreateAnswer), and so do the local ICE candidates
 * (trickleCandidate) before the screen's own observer sees them.
 */
class RTCClient(
    private val application: Application,
    private val activity: BaseCallActivity,
    observer: PeerConnection.Observer
) {
    companion object {
        private const val LOCAL_STREAM_ID = "local_stream"
        private const val LOCAL_VIDEO_TRACK_ID = "local_video"
        private const val LOCAL_AUDIO_TRACK_ID = "local_audio"
    }

    private val rootEglBase: EglBase = EglBase.create()

    private var localVideoSource: VideoSource? = null
    private var localTextureHelper: SurfaceTextureHelper? = null

    private val peerConnectionFactory: PeerConnectionFactory by lazy {
        PeerConnectionFactory.initialize(
            PeerConnectionFactory.InitializationOptions.builder(application).createInitializationOptions()
        )
        PeerConnectionFactory.builder().createPeerConnectionFactory()
    }

    private val peerConnection: PeerConnection by lazy {
        val iceServers = listOf(PeerConnection.IceServer.builder(BuildConfig.URL_HOST_TURN).createIceServer())
        peerConnectionFactory.createPeerConnection(iceServers, object : PeerConnection.Observer by observer {
            override fun onIceCandidate(iceCandidate: IceCandidate?) {
                if (iceCandidate != null) activity.trickleCandidate(iceCandidate)
                observer.onIceCandidate(iceCandidate)
            }
        })
    }

    /** The front camera when there is one. */
    val videoCapturer: CameraVideoCapturer by lazy {
        val enumerator = Camera2Enumerator(application)
        val name = enumerator.deviceNames.firstOrNull { enumerator.isFrontFacing(it) } ?: enumerator.deviceNames.first()
        enumerator.createCapturer(name, null)
    }

    private val constraints = MediaConstraints().apply {
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"))
        mandatory.add(MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"))
    }

    fun initSurfaceView(view: SurfaceViewRenderer) {
        view.setMirror(true)
        view.setEnableHardwareScaler(true)
        view.init(rootEglBase.eglBaseContext, null)
    }

    /** Starts the camera into the local view and sends camera and microphone on the call. */
    fun startLocalVideoCapture(localVideoOutput: SurfaceViewRenderer) {
        val videoSource = peerConnectionFactory.createVideoSource(false)
        val textureHelper = SurfaceTextureHelper.create(Thread.currentThread().name, rootEglBase.eglBaseContext)
        localVideoSource = videoSource
        localTextureHelper = textureHelper
        videoCapturer.initialize(textureHelper, localVideoOutput.context, videoSource.capturerObserver)
        videoCapturer.startCapture(640, 480, 30)
        val videoTrack = peerConnectionFactory.createVideoTrack(LOCAL_VIDEO_TRACK_ID, videoSource)
        videoTrack.addSink(localVideoOutput)
        val audioTrack = peerConnectionFactory.createAudioTrack(
            LOCAL_AUDIO_TRACK_ID, peerConnectionFactory.createAudioSource(MediaConstraints())
        )
        val localStream = peerConnectionFactory.createLocalMediaStream(LOCAL_STREAM_ID)
        localStream.addTrack(videoTrack)
        localStream.addTrack(audioTrack)
        peerConnection.addStream(localStream)
    }

    /** Makes the offer, keeps it as the local description and sends it to Janus for the handle. */
    fun call(handleId: BigInteger, sdpObserver: SdpObserver) {
        peerConnection.createOffer(object : SdpObserver by sdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {
                peerConnection.setLocalDescription(sdpObserver, sessionDescription)
                if (sessionDescription != null) activity.publisherCreateOffer(handleId, sessionDescription)
            }
        }, constraints)
    }

    /** Answers the remote offer set before, and sends the answer to Janus. */
    fun answer(sdpObserver: SdpObserver) {
        peerConnection.createAnswer(object : SdpObserver by sdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {
                peerConnection.setLocalDescription(sdpObserver, sessionDescription)
                if (sessionDescription != null) activity.publisherCreateAnswer(sessionDescription)
            }
        }, constraints)
    }

    fun onRemoteSessionReceived(sessionDescription: SessionDescription) {
        peerConnection.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(sessionDescription: SessionDescription?) {}
            override fun onSetSuccess() {}
            override fun onCreateFailure(s: String?) {}
            override fun onSetFailure(s: String?) {}
        }, sessionDescription)
    }

    fun addIceCandidate(iceCandidate: IceCandidate?) {
        peerConnection.addIceCandidate(iceCandidate)
    }

    fun destroy() {
        videoCapturer.stopCapture()
        videoCapturer.dispose()
        peerConnection.close()
        localVideoSource?.dispose()
        localVideoSource = null
        localTextureHelper?.dispose()
        localTextureHelper = null
        peerConnectionFactory.dispose()
        rootEglBase.release()
    }
}
