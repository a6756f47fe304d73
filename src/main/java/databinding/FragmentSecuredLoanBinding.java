/*
 * View binding of R.layout.fragment_secured_loan (the layout and this class stand where the build would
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

public final class FragmentSecuredLoanBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView loanHeaderTxt;

    @NonNull
    public final TextView loanNameTxt;

    @NonNull
    public final TextView loanNumberTxt;

    @NonNull
    public final TextView loanBalanceTitleTxt;

    @NonNull
    public final TextView loanBalanceTxt;

    @NonNull
    public final RecyclerView loanDetailList;

    @NonNull
    public final Button loanPreviousBtn;

    @NonNull
    public final Button loanNextBtn;

    private FragmentSecuredLoanBinding(@NonNull LinearLayout rootView, @NonNull TextView loanHeaderTxt, @NonNull TextView loanNameTxt, @NonNull TextView loanNumberTxt, @NonNull TextView loanBalanceTitleTxt, @NonNull TextView loanBalanceTxt, @NonNull RecyclerView loanDetailList, @NonNull Button loanPreviousBtn, @NonNull Button loanNextBtn) {
        this.rootView = rootView;
        this.loanHeaderTxt = loanHeaderTxt;
        this.loanNameTxt = loanNameTxt;
        this.loanNumberTxt = loanNumberTxt;
        this.loanBalanceTitleTxt = loanBalanceTitleTxt;
        this.loanBalanceTxt = loanBalanceTxt;
        this.loanDetailList = loanDetailList;
        this.loanPreviousBtn = loanPreviousBtn;
        this.loanNextBtn = loanNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecuredLoanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecuredLoanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_secured_loan, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecuredLoanBinding bind(@NonNull View rootView) {
        TextView loanHeaderTxt = ViewBindings.findChildViewById(rootView, R.id.loan_header_txt);
        if (loanHeaderTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_header_txt));
        }
        TextView loanNameTxt = ViewBindings.findChildViewById(rootView, R.id.loan_name_txt);
        if (loanNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_name_txt));
        }
        TextView loanNumberTxt = ViewBindings.findChildViewById(rootView, R.id.loan_number_txt);
        if (loanNumberTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_number_txt));
        }
        TextView loanBalanceTitleTxt = ViewBindings.findChildViewById(rootView, R.id.loan_balance_title_txt);
        if (loanBalanceTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_balance_title_txt));
        }
        TextView loanBalanceTxt = ViewBindings.findChildViewById(rootView, R.id.loan_balance_txt);
        if (loanBalanceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_balance_txt));
        }
        RecyclerView loanDetailList = ViewBindings.findChildViewById(rootView, R.id.loan_detail_list);
        if (loanDetailList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_detail_list));
        }
        Button loanPreviousBtn = ViewBindings.findChildViewById(rootView, R.id.loan_previous_btn);
        if (loanPreviousBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_previous_btn));
        }
        Button loanNextBtn = ViewBindings.findChildViewById(rootView, R.id.loan_next_btn);
        if (loanNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loan_next_btn));
        }
        return new FragmentSecuredLoanBinding((LinearLayout) rootView, loanHeaderTxt, loanNameTxt, loanNumberTxt, loanBalanceTitleTxt, loanBalanceTxt, loanDetailList, loanPreviousBtn, loanNextBtn);
    }
}
