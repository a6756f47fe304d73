/* Stand-in for WebRTC's data channel (org.webrtc, a native library not served); the call code only names the type. */
package org.webrtc;

public class DataChannel {
    DataChannel() {
    }
}
