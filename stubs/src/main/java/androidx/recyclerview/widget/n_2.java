/* Stand-in for a class that code shrinking placed in RecyclerView's package (byon's receipt list decorates its rows with n_2(context)): a divider between vertical rows. */
package androidx.recyclerview.widget;

import android.content.Context;

public class n_2 extends DividerItemDecoration {
    public n_2(Context context) {
        super(context, VERTICAL);
    }
}
