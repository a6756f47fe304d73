/*
 * View binding of R.layout.fragment_otp (the layout and this class stand where the build would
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

public final class FragmentOtpBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView otpMessageTxt;

    @NonNull
    public final EditText otpEditText;

    @NonNull
    public final Button otpNextBtn;

    public FragmentOtpBinding(@NonNull LinearLayout rootView, @NonNull TextView otpMessageTxt, @NonNull EditText otpEditText, @NonNull Button otpNextBtn) {
        this.rootView = rootView;
        this.otpMessageTxt = otpMessageTxt;
        this.otpEditText = otpEditText;
        this.otpNextBtn = otpNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_otp, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOtpBinding bind(@NonNull View rootView) {
        TextView otpMessageTxt = ViewBindings.findChildViewById(rootView, R.id.otp_message_txt);
        if (otpMessageTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otp_message_txt));
        }
        EditText otpEditText = ViewBindings.findChildViewById(rootView, R.id.otp_edit_text);
        if (otpEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otp_edit_text));
        }
        Button otpNextBtn = ViewBindings.findChildViewById(rootView, R.id.otp_next_btn);
        if (otpNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.otp_next_btn));
        }
        return new FragmentOtpBinding((LinearLayout) rootView, otpMessageTxt, otpEditText, otpNextBtn);
    }
}
