/*
 * Stand-in for a helper that code shrinking placed in CameraX's package (byon's binding code calls
 * c2_2.b(activity, "layoutInflater", layout, null, false)): inflates a layout with the activity's
 * inflater, the name being that of the value checked for null.
 */
package androidx.camera.core.impl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

public final class c2_2 {
    private c2_2() {
    }

    public static View b(Activity activity, String inflaterName, int layoutId, ViewGroup root, boolean attachToRoot) {
        LayoutInflater inflater = Objects.requireNonNull(activity.getLayoutInflater(), inflaterName);
        return inflater.inflate(layoutId, root, attachToRoot);
    }
}
