/*
 * View binding of R.layout.pin_ib_fragment (the layout and this class stand where the build would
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

public final class PinIbFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText pinEditText;

    @NonNull
    public final TextView pinErrorTxt;

    @NonNull
    public final Button challengeCodeBtn;

    @NonNull
    public final Button scanQrBtn;

    public PinIbFragmentBinding(@NonNull LinearLayout rootView, @NonNull EditText pinEditText, @NonNull TextView pinErrorTxt, @NonNull Button challengeCodeBtn, @NonNull Button scanQrBtn) {
        this.rootView = rootView;
        this.pinEditText = pinEditText;
        this.pinErrorTxt = pinErrorTxt;
        this.challengeCodeBtn = challengeCodeBtn;
        this.scanQrBtn = scanQrBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinIbFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinIbFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_ib_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinIbFragmentBinding bind(@NonNull View rootView) {
        EditText pinEditText = ViewBindings.findChildViewById(rootView, R.id.pin_edit_text);
        if (pinEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pin_edit_text));
        }
        TextView pinErrorTxt = ViewBindings.findChildViewById(rootView, R.id.pin_error_txt);
        if (pinErrorTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pin_error_txt));
        }
        Button challengeCodeBtn = ViewBindings.findChildViewById(rootView, R.id.challenge_code_btn);
        if (challengeCodeBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.challenge_code_btn));
        }
        Button scanQrBtn = ViewBindings.findChildViewById(rootView, R.id.scan_qr_btn);
        if (scanQrBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.scan_qr_btn));
        }
        return new PinIbFragmentBinding((LinearLayout) rootView, pinEditText, pinErrorTxt, challengeCodeBtn, scanQrBtn);
    }
}
