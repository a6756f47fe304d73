/* Stand-in for WebRTC's audio track (org.webrtc, a native library not served): no audio flows. */
package org.webrtc;

public class AudioTrack {
}
