/* Stand-in for WebRTC's audio source (org.webrtc, a native library not served): no audio is captured. */
package org.webrtc;

public class AudioSource {
}
