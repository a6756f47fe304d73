/* Stand-in for the pre-AndroidX support library's LinearLayoutManager (not served; material-dialogs 0.9.6.0 makes one): a handle on AndroidX's. */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
        this(new androidx.recyclerview.widget.LinearLayoutManager(context));
    }

    LinearLayoutManager(androidx.recyclerview.widget.LinearLayoutManager delegate) {
        super(delegate);
    }
}
