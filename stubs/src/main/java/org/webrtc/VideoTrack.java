/* Stand-in for WebRTC's video track (org.webrtc, a native library not served): no frames flow, so sinks get nothing. */
package org.webrtc;

public class VideoTrack {
    public boolean setEnabled(boolean enabled) {
        return true;
    }

    public void addSink(VideoSink sink) {
    }

    public void removeSink(VideoSink sink) {
    }
}
