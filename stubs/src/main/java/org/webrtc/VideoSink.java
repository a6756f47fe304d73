/* Stand-in for WebRTC's video sink (org.webrtc, a native library not served): what a video track draws into. */
package org.webrtc;

public interface VideoSink {
}
