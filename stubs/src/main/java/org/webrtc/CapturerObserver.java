/* Stand-in for WebRTC's capturer observer (org.webrtc, a native library not served): where a capturer would deliver frames. */
package org.webrtc;

public interface CapturerObserver {
}
