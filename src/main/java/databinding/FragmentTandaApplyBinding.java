/*
 * View binding of R.layout.fragment_tanda_apply (the layout and this class stand where the build would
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentTandaApplyBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tandaNameTxt;

    @NonNull
    public final RecyclerView tandaCurrencyList;

    @NonNull
    public final TextView tandaBaseCurrencyTxt;

    @NonNull
    public final TextView tandaDepositTxt;

    @NonNull
    public final TextView tandaAccountTxt;

    @NonNull
    public final Button tandaAccountBtn;

    @NonNull
    public final TextView tandaPromoTxt;

    @NonNull
    public final Button tandaPromoBtn;

    @NonNull
    public final Button tandaDetailBtn;

    @NonNull
    public final Button tandaNextBtn;

    private FragmentTandaApplyBinding(@NonNull LinearLayout rootView, @NonNull TextView tandaNameTxt, @NonNull RecyclerView tandaCurrencyList, @NonNull TextView tandaBaseCurrencyTxt, @NonNull TextView tandaDepositTxt, @NonNull TextView tandaAccountTxt, @NonNull Button tandaAccountBtn, @NonNull TextView tandaPromoTxt, @NonNull Button tandaPromoBtn, @NonNull Button tandaDetailBtn, @NonNull Button tandaNextBtn) {
        this.rootView = rootView;
        this.tandaNameTxt = tandaNameTxt;
        this.tandaCurrencyList = tandaCurrencyList;
        this.tandaBaseCurrencyTxt = tandaBaseCurrencyTxt;
        this.tandaDepositTxt = tandaDepositTxt;
        this.tandaAccountTxt = tandaAccountTxt;
        this.tandaAccountBtn = tandaAccountBtn;
        this.tandaPromoTxt = tandaPromoTxt;
        this.tandaPromoBtn = tandaPromoBtn;
        this.tandaDetailBtn = tandaDetailBtn;
        this.tandaNextBtn = tandaNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTandaApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTandaApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tanda_apply, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTandaApplyBinding bind(@NonNull View rootView) {
        TextView tandaNameTxt = ViewBindings.findChildViewById(rootView, R.id.tanda_name_txt);
        if (tandaNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_name_txt));
        }
        RecyclerView tandaCurrencyList = ViewBindings.findChildViewById(rootView, R.id.tanda_currency_list);
        if (tandaCurrencyList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_currency_list));
        }
        TextView tandaBaseCurrencyTxt = ViewBindings.findChildViewById(rootView, R.id.tanda_base_currency_txt);
        if (tandaBaseCurrencyTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_base_currency_txt));
        }
        TextView tandaDepositTxt = ViewBindings.findChildViewById(rootView, R.id.tanda_deposit_txt);
        if (tandaDepositTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_deposit_txt));
        }
        TextView tandaAccountTxt = ViewBindings.findChildViewById(rootView, R.id.tanda_account_txt);
        if (tandaAccountTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_account_txt));
        }
        Button tandaAccountBtn = ViewBindings.findChildViewById(rootView, R.id.tanda_account_btn);
        if (tandaAccountBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_account_btn));
        }
        TextView tandaPromoTxt = ViewBindings.findChildViewById(rootView, R.id.tanda_promo_txt);
        if (tandaPromoTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_promo_txt));
        }
        Button tandaPromoBtn = ViewBindings.findChildViewById(rootView, R.id.tanda_promo_btn);
        if (tandaPromoBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_promo_btn));
        }
        Button tandaDetailBtn = ViewBindings.findChildViewById(rootView, R.id.tanda_detail_btn);
        if (tandaDetailBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_detail_btn));
        }
        Button tandaNextBtn = ViewBindings.findChildViewById(rootView, R.id.tanda_next_btn);
        if (tandaNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tanda_next_btn));
        }
        return new FragmentTandaApplyBinding((LinearLayout) rootView, tandaNameTxt, tandaCurrencyList, tandaBaseCurrencyTxt, tandaDepositTxt, tandaAccountTxt, tandaAccountBtn, tandaPromoTxt, tandaPromoBtn, tandaDetailBtn, tandaNextBtn);
    }
}
