/* Stand-in for play-services-maps' camera move (not served); the stand-in map doesn't move. */
package com.google.android.gms.maps;

public final class CameraUpdate {
    CameraUpdate() {
    }
}
