/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served): the type
 * every generated binding class implements.
 */
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
