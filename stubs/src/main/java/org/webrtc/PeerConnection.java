/*
 * Stand-in for WebRTC's peer connection (org.webrtc, a native library not served). Media and
 * network transport can't run without it: offers and answers are SDP texts naming the call's audio
 * and video without transport, so the signalling runs to its end while no media flows.
 */
package org.webrtc;

public class PeerConnection {
    private final Observer observer;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public static class IceServer {
        public final String uri;

        IceServer(String uri) {
            this.uri = uri;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;

            Builder(String uri) {
                this.uri = uri;
            }

            public IceServer createIceServer() {
                return new IceServer(uri);
            }
        }
    }

    private SessionDescription remote;

    /**
     * No media engine: the offer names the audio and video the call would send, with no transport
     * (port 9, no candidates), so no media flows.
     */
    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp("offer")));
    }

    /** The answer to the remote offer set before: the same media, likewise without transport. */
    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (remote == null || remote.type != SessionDescription.Type.OFFER) observer.onCreateFailure("No remote offer to answer");
        else observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp("answer")));
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription sdp) {
        observer.onSetSuccess();
    }

    /** The other side's description: its video, named there, arrives as a remote stream (without frames). */
    public void setRemoteDescription(SdpObserver observer, SessionDescription sdp) {
        remote = sdp;
        observer.onSetSuccess();
        if (this.observer != null && sdp.description.contains("m=video")) {
            MediaStream stream = new MediaStream();
            stream.addTrack(new VideoTrack());
            this.observer.onAddStream(stream);
        }
    }

    private static String sdp(String session) {
        return "v=0\r\no=- " + Math.abs((long) session.hashCode()) + " 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n"
                + "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 0.0.0.0\r\na=sendrecv\r\na=rtpmap:111 opus/48000/2\r\n"
                + "m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 0.0.0.0\r\na=sendrecv\r\na=rtpmap:96 VP8/90000\r\n";
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return false;
    }

    public boolean addStream(MediaStream stream) {
        return true;
    }

    public void close() {
    }

    public interface Observer {
        void onSignalingChange(SignalingState state);

        void onIceConnectionChange(IceConnectionState state);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState state);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel channel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] streams);
    }
}
