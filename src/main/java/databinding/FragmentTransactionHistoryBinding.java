/*
 * View binding of R.layout.fragment_transaction_history (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentTransactionHistoryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView historyHeaderTxt;

    @NonNull
    public final ListView historyList;

    public FragmentTransactionHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView historyHeaderTxt, @NonNull ListView historyList) {
        this.rootView = rootView;
        this.historyHeaderTxt = historyHeaderTxt;
        this.historyList = historyList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTransactionHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_transaction_history, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTransactionHistoryBinding bind(@NonNull View rootView) {
        TextView historyHeaderTxt = ViewBindings.findChildViewById(rootView, R.id.history_header_txt);
        if (historyHeaderTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.history_header_txt));
        }
        ListView historyList = ViewBindings.findChildViewById(rootView, R.id.history_list);
        if (historyList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.history_list));
        }
        return new FragmentTransactionHistoryBinding((LinearLayout) rootView, historyHeaderTxt, historyList);
    }
}
