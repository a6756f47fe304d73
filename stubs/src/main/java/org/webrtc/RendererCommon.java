/* Stand-in for WebRTC's renderer helpers (org.webrtc, a native library not served): the renderer's event callbacks. */
package org.webrtc;

public class RendererCommon {
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
