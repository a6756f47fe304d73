/*
 * View binding of R.layout.investment_balance_item (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class InvestmentBalanceItemBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final View bind;

    public InvestmentBalanceItemBinding(@NonNull View rootView, @NonNull View bind) {
        this.rootView = rootView;
        this.bind = bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InvestmentBalanceItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvestmentBalanceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.investment_balance_item, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvestmentBalanceItemBinding bind(@NonNull View rootView) {
        View bind = ViewBindings.findChildViewById(rootView, R.id.bind);
        if (bind == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bind));
        }
        return new InvestmentBalanceItemBinding(rootView, bind);
    }
}
