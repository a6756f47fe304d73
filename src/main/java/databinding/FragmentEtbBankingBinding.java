/*
 * View binding of R.layout.fragment_etb_banking (the layout and this class stand where the build would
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

public final class FragmentEtbBankingBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView etbEmailTxt;

    @NonNull
    public final TextView etbNikTxt;

    @NonNull
    public final Button etbSubmitBtn;

    private FragmentEtbBankingBinding(@NonNull LinearLayout rootView, @NonNull TextView etbEmailTxt, @NonNull TextView etbNikTxt, @NonNull Button etbSubmitBtn) {
        this.rootView = rootView;
        this.etbEmailTxt = etbEmailTxt;
        this.etbNikTxt = etbNikTxt;
        this.etbSubmitBtn = etbSubmitBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentEtbBankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentEtbBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_etb_banking, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentEtbBankingBinding bind(@NonNull View rootView) {
        TextView etbEmailTxt = ViewBindings.findChildViewById(rootView, R.id.etb_email_txt);
        if (etbEmailTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etb_email_txt));
        }
        TextView etbNikTxt = ViewBindings.findChildViewById(rootView, R.id.etb_nik_txt);
        if (etbNikTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etb_nik_txt));
        }
        Button etbSubmitBtn = ViewBindings.findChildViewById(rootView, R.id.etb_submit_btn);
        if (etbSubmitBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.etb_submit_btn));
        }
        return new FragmentEtbBankingBinding((LinearLayout) rootView, etbEmailTxt, etbNikTxt, etbSubmitBtn);
    }
}
