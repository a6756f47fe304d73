/*
 * Stand-in for WebRTC's camera list (org.webrtc, a native library not served). The camera is a
 * device and is not rebuilt: the list names a back ("0") and a front ("1") camera whose capturers
 * deliver no frames; switching flips between them.
 */
package org.webrtc;

import android.content.Context;

public class Camera2Enumerator {
    public Camera2Enumerator(Context context) {
    }

    public String[] getDeviceNames() {
        return new String[]{"0", "1"};
    }

    public boolean isFrontFacing(String deviceName) {
        return "1".equals(deviceName);
    }

    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private boolean front = isFrontFacing(deviceName);

            @Override
            public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
            }

            @Override
            public void stopCapture() {
            }

            @Override
            public void dispose() {
            }

            @Override
            public void switchCamera(CameraSwitchHandler switchEventsHandler) {
                front = !front;
                if (switchEventsHandler != null) {
                    switchEventsHandler.onCameraSwitchDone(front);
                }
            }
        };
    }
}
