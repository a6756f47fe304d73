/*
 * View binding of R.layout.pin_transaction (the layout and this class stand where the build would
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class PinTransactionBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView pinTitleTxt;

    @NonNull
    public final EditText pinEditText;

    @NonNull
    public final TextView pinErrorTxt;

    @NonNull
    public final TextView forgotPinTxt;

    @NonNull
    public final Button pinNextBtn;

    public PinTransactionBinding(@NonNull LinearLayout rootView, @NonNull TextView pinTitleTxt, @NonNull EditText pinEditText, @NonNull TextView pinErrorTxt, @NonNull TextView forgotPinTxt, @NonNull Button pinNextBtn) {
        this.rootView = rootView;
        this.pinTitleTxt = pinTitleTxt;
        this.pinEditText = pinEditText;
        this.pinErrorTxt = pinErrorTxt;
        this.forgotPinTxt = forgotPinTxt;
        this.pinNextBtn = pinNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinTransactionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinTransactionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_transaction, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinTransactionBinding bind(@NonNull View rootView) {
        TextView pinTitleTxt = ViewBindings.findChildViewById(rootView, R.id.pin_title_txt);
        if (pinTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pin_title_txt));
        }
        EditText pinEditText = ViewBindings.findChildViewById(rootView, R.id.pin_edit_text);
        if (pinEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pin_edit_text));
        }
        TextView pinErrorTxt = ViewBindings.findChildViewById(rootView, R.id.pin_error_txt);
        if (pinErrorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pin_error_txt));
        }
        TextView forgotPinTxt = ViewBindings.findChildViewById(rootView, R.id.forgot_pin_txt);
        if (forgotPinTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forgot_pin_txt));
        }
        Button pinNextBtn = ViewBindings.findChildViewById(rootView, R.id.pin_next_btn);
        if (pinNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pin_next_btn));
        }
        return new PinTransactionBinding((LinearLayout) rootView, pinTitleTxt, pinEditText, pinErrorTxt, forgotPinTxt, pinNextBtn);
    }
}
