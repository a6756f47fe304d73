/* Stand-in for androidx.databinding:viewbinding (not served): what a generated binding class is. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
