/* Stand-in for the pre-AndroidX support library's GridLayoutManager (not served; material-dialogs 0.9.6.0 tests for it): a handle on AndroidX's. */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(new androidx.recyclerview.widget.GridLayoutManager(context, spanCount));
    }
}
