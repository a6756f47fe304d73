/* Stand-in for WebRTC's RTP receiver (org.webrtc, a native library not served); the call code only names the type. */
package org.webrtc;

public class RtpReceiver {
    RtpReceiver() {
    }
}
