/*
 * View binding of R.layout.pin_transaction_tnc (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class PinTransactionTncBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tncTextTxt;

    @NonNull
    public final CheckBox tncAgreeCheckBox;

    @NonNull
    public final Button tncAgreeBtn;

    public PinTransactionTncBinding(@NonNull LinearLayout rootView, @NonNull TextView tncTextTxt, @NonNull CheckBox tncAgreeCheckBox, @NonNull Button tncAgreeBtn) {
        this.rootView = rootView;
        this.tncTextTxt = tncTextTxt;
        this.tncAgreeCheckBox = tncAgreeCheckBox;
        this.tncAgreeBtn = tncAgreeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinTransactionTncBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinTransactionTncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_transaction_tnc, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinTransactionTncBinding bind(@NonNull View rootView) {
        TextView tncTextTxt = ViewBindings.findChildViewById(rootView, R.id.tnc_text_txt);
        if (tncTextTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tnc_text_txt));
        }
        CheckBox tncAgreeCheckBox = ViewBindings.findChildViewById(rootView, R.id.tnc_agree_check_box);
        if (tncAgreeCheckBox == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tnc_agree_check_box));
        }
        Button tncAgreeBtn = ViewBindings.findChildViewById(rootView, R.id.tnc_agree_btn);
        if (tncAgreeBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tnc_agree_btn));
        }
        return new PinTransactionTncBinding((LinearLayout) rootView, tncTextTxt, tncAgreeCheckBox, tncAgreeBtn);
    }
}
