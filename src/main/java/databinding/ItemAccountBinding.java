/*
 * View binding of R.layout.item_account (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class ItemAccountBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView accountProductTxt;

    @NonNull
    public final TextView accountNumberTxt;

    @NonNull
    public final TextView accountBalanceTxt;

    public ItemAccountBinding(@NonNull LinearLayout rootView, @NonNull TextView accountProductTxt, @NonNull TextView accountNumberTxt, @NonNull TextView accountBalanceTxt) {
        this.rootView = rootView;
        this.accountProductTxt = accountProductTxt;
        this.accountNumberTxt = accountNumberTxt;
        this.accountBalanceTxt = accountBalanceTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_account, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccountBinding bind(@NonNull View rootView) {
        TextView accountProductTxt = ViewBindings.findChildViewById(rootView, R.id.account_product_txt);
        if (accountProductTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_product_txt));
        }
        TextView accountNumberTxt = ViewBindings.findChildViewById(rootView, R.id.account_number_txt);
        if (accountNumberTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_number_txt));
        }
        TextView accountBalanceTxt = ViewBindings.findChildViewById(rootView, R.id.account_balance_txt);
        if (accountBalanceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_balance_txt));
        }
        return new ItemAccountBinding((LinearLayout) rootView, accountProductTxt, accountNumberTxt, accountBalanceTxt);
    }
}
