/*
 * View binding of R.layout.fragment_product_currency (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentProductCurrencyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView currencyProductTxt;

    @NonNull
    public final TextView currencyCodeTxt;

    @NonNull
    public final TextView currencyRateTxt;

    @NonNull
    public final TextView currencyDepositTxt;

    @NonNull
    public final Button currencyOpenBtn;

    private FragmentProductCurrencyBinding(@NonNull LinearLayout rootView, @NonNull TextView currencyProductTxt, @NonNull TextView currencyCodeTxt, @NonNull TextView currencyRateTxt, @NonNull TextView currencyDepositTxt, @NonNull Button currencyOpenBtn) {
        this.rootView = rootView;
        this.currencyProductTxt = currencyProductTxt;
        this.currencyCodeTxt = currencyCodeTxt;
        this.currencyRateTxt = currencyRateTxt;
        this.currencyDepositTxt = currencyDepositTxt;
        this.currencyOpenBtn = currencyOpenBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_product_currency, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductCurrencyBinding bind(@NonNull View rootView) {
        TextView currencyProductTxt = ViewBindings.findChildViewById(rootView, R.id.currency_product_txt);
        if (currencyProductTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_product_txt));
        }
        TextView currencyCodeTxt = ViewBindings.findChildViewById(rootView, R.id.currency_code_txt);
        if (currencyCodeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_code_txt));
        }
        TextView currencyRateTxt = ViewBindings.findChildViewById(rootView, R.id.currency_rate_txt);
        if (currencyRateTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_rate_txt));
        }
        TextView currencyDepositTxt = ViewBindings.findChildViewById(rootView, R.id.currency_deposit_txt);
        if (currencyDepositTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_deposit_txt));
        }
        Button currencyOpenBtn = ViewBindings.findChildViewById(rootView, R.id.currency_open_btn);
        if (currencyOpenBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.currency_open_btn));
        }
        return new FragmentProductCurrencyBinding((LinearLayout) rootView, currencyProductTxt, currencyCodeTxt, currencyRateTxt, currencyDepositTxt, currencyOpenBtn);
    }
}
