/*
 * View binding of R.layout.fragment_time_deposit_input (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentTimeDepositInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView depositProductTxt;

    @NonNull
    public final TextView depositCurrencyTxt;

    @NonNull
    public final RecyclerView depositTenorList;

    @NonNull
    public final TextView depositTenorTxt;

    @NonNull
    public final EditText depositAmountEditText;

    @NonNull
    public final Button depositSofBtn;

    @NonNull
    public final TextView depositSofTxt;

    @NonNull
    public final TextView depositErrorTxt;

    @NonNull
    public final Button depositNextBtn;

    private FragmentTimeDepositInputBinding(@NonNull LinearLayout rootView, @NonNull TextView depositProductTxt, @NonNull TextView depositCurrencyTxt, @NonNull RecyclerView depositTenorList, @NonNull TextView depositTenorTxt, @NonNull EditText depositAmountEditText, @NonNull Button depositSofBtn, @NonNull TextView depositSofTxt, @NonNull TextView depositErrorTxt, @NonNull Button depositNextBtn) {
        this.rootView = rootView;
        this.depositProductTxt = depositProductTxt;
        this.depositCurrencyTxt = depositCurrencyTxt;
        this.depositTenorList = depositTenorList;
        this.depositTenorTxt = depositTenorTxt;
        this.depositAmountEditText = depositAmountEditText;
        this.depositSofBtn = depositSofBtn;
        this.depositSofTxt = depositSofTxt;
        this.depositErrorTxt = depositErrorTxt;
        this.depositNextBtn = depositNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimeDepositInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeDepositInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_time_deposit_input, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTimeDepositInputBinding bind(@NonNull View rootView) {
        TextView depositProductTxt = ViewBindings.findChildViewById(rootView, R.id.deposit_product_txt);
        if (depositProductTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_product_txt));
        }
        TextView depositCurrencyTxt = ViewBindings.findChildViewById(rootView, R.id.deposit_currency_txt);
        if (depositCurrencyTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_currency_txt));
        }
        RecyclerView depositTenorList = ViewBindings.findChildViewById(rootView, R.id.deposit_tenor_list);
        if (depositTenorList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_tenor_list));
        }
        TextView depositTenorTxt = ViewBindings.findChildViewById(rootView, R.id.deposit_tenor_txt);
        if (depositTenorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_tenor_txt));
        }
        EditText depositAmountEditText = ViewBindings.findChildViewById(rootView, R.id.deposit_amount_edit_text);
        if (depositAmountEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_amount_edit_text));
        }
        Button depositSofBtn = ViewBindings.findChildViewById(rootView, R.id.deposit_sof_btn);
        if (depositSofBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_sof_btn));
        }
        TextView depositSofTxt = ViewBindings.findChildViewById(rootView, R.id.deposit_sof_txt);
        if (depositSofTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_sof_txt));
        }
        TextView depositErrorTxt = ViewBindings.findChildViewById(rootView, R.id.deposit_error_txt);
        if (depositErrorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_error_txt));
        }
        Button depositNextBtn = ViewBindings.findChildViewById(rootView, R.id.deposit_next_btn);
        if (depositNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.deposit_next_btn));
        }
        return new FragmentTimeDepositInputBinding((LinearLayout) rootView, depositProductTxt, depositCurrencyTxt, depositTenorList, depositTenorTxt, depositAmountEditText, depositSofBtn, depositSofTxt, depositErrorTxt, depositNextBtn);
    }
}
